/*
 * Dismisses the dialog and then finishes the activity held by its ChangePwCardListCallback owner,
 * whichever dialog button was pressed.
 */
package app.payment;

import android.content.DialogInterface;

public class FinishDialogListener8 implements DialogInterface.OnClickListener {

    public final ChangePwCardListCallback owner;

    public FinishDialogListener8(ChangePwCardListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.activity.finish();
    }
}
