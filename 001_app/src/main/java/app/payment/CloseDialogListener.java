package app.payment;

import android.content.DialogInterface;

/**
 * Dialog button handler that, whichever button was pressed, first dismisses the dialog and then
 * finishes the activity held by the given callback.
 */
public class CloseDialogListener implements DialogInterface.OnClickListener {

    public final ArsResultCallback host;

    public CloseDialogListener(ArsResultCallback host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        host.activity.finish();
    }

}
