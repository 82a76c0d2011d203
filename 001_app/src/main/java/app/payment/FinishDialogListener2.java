/*
 * Dialog button handler that dismisses the dialog and then finishes the activity held by the given
 * PinNumberCallback, read at click time.
 */
package app.payment;

import android.content.DialogInterface;

/**
 * Finish dialog listener.
 */
public class FinishDialogListener2 implements DialogInterface.OnClickListener {
    public final PinNumberCallback activity;

    public FinishDialogListener2(PinNumberCallback activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.activity.finish();
    }
}
