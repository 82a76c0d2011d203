/*
 * Dialog button handler that closes the dialog and then ends the activity held by the given result
 * callback.
 */
package app.payment;

import android.content.DialogInterface;

public class FinishDialogListener4 implements DialogInterface.OnClickListener {

    public final ArsResultCallback host;

    public FinishDialogListener4(ArsResultCallback host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // host.activity must be non-null when the button is pressed, or this throws
        // NullPointerException.
        host.activity.finish();
    }
}
