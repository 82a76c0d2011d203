/*
 * Dialog button handler that dismisses the dialog and then finishes the activity held in the given
 * PinNumberCallback's activity field.
 */
package app.payment;

import android.content.DialogInterface;

public class FinishDialogClickListener implements DialogInterface.OnClickListener {

    public FinishDialogClickListener(PinNumberCallback callback)
    {
        this.owner = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        owner.activity.finish();
    }

    public final PinNumberCallback owner;
}
