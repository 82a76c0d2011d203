/*
 * Closes a dialog when any of its buttons is clicked and does nothing else. The activity given to
 * the constructor is only stored.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.TMoneyManagerActivity;

public class CloseDialogListener2 implements DialogInterface.OnClickListener {
    public final TMoneyManagerActivity activity;

    public CloseDialogListener2(TMoneyManagerActivity activity) {
        try {
            this.activity = activity;
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The button index is ignored, so every button closes the dialog in the same way.
        dialogInterface.dismiss();
    }


}
