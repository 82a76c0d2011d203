package app.payment;

import android.content.DialogInterface;

/**
 * Closes the pressed dialog and then finishes the activity of the callback given at construction,
 * the same way for every button.
 */
public class FinishDialogListener5 implements DialogInterface.OnClickListener {

    public final ArsResultCallback host;

    public FinishDialogListener5(ArsResultCallback host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        host.activity.finish();
    }
}
