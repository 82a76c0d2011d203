/*
 * Dismisses its dialog and finishes the activity held by a PinNumberCallback, with no exit
 * animation.
 */
package app.payment;

import android.content.DialogInterface;

public class FinishDialogListener3 implements DialogInterface.OnClickListener {

    public final PinNumberCallback holder;

    public FinishDialogListener3(PinNumberCallback pinNumberCallback) {
        this.holder = pinNumberCallback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog is closed before its activity goes away.
        dialogInterface.dismiss();
        this.holder.activity.finish();
    }
}
