/*
 * Dialog button handler that dismisses the dialog and then finishes the NewAppCardRegisterActivity
 * held by its holder.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.tpay.NewAppCardRegisterActivity;

public class CardRegisterDialogListener implements DialogInterface.OnClickListener {
    public final CardRegisterHolder holder;

    public CardRegisterDialogListener(CardRegisterHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is never read, so every button dismisses the dialog and closes the
        // screen.
        dialog.dismiss();
        NewAppCardRegisterActivity activity = holder.activity;
        activity.finish();
    }
}
