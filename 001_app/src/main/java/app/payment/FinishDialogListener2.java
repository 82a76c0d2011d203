package app.payment;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Finish dialog listener.
 */
public class FinishDialogListener2 implements DialogInterface.OnClickListener {
    public final Activity activity;

    public FinishDialogListener2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finish();
    }
}
