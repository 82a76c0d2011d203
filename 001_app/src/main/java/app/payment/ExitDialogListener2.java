package app.payment;

import android.content.DialogInterface;

/**
 * Click handler that dismisses the dialog and then closes the callback's activity, regardless of
 * which button triggered it.
 */
public class ExitDialogListener2 implements DialogInterface.OnClickListener {

    public final ArsCardResultCallback host;

    public ExitDialogListener2(ArsCardResultCallback host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        host.activity.finish();
    }
}
