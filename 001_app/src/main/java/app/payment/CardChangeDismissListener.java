/*
 * Dialog button listener that closes the dialog and then finishes the card-change activity,
 * whichever button it is attached to.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.TMoneyPaymentCardChangeActivity;

public class CardChangeDismissListener implements DialogInterface.OnClickListener {
    public final TMoneyPaymentCardChangeActivity activity;

    public CardChangeDismissListener(final TMoneyPaymentCardChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int button) {
        // The dialog is closed first, so it does not outlive the window of the finishing activity.
        dialogInterface.dismiss();
        activity.finish();
    }
}
