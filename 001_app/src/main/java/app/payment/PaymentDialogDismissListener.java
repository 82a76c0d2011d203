/*
 * Dialog button handler that dismisses the dialog and finishes the payment activity, which it
 * reaches through owner.owner.payHost.payInterface.activity.
 */
package app.payment;

import android.content.DialogInterface;

public class PaymentDialogDismissListener implements DialogInterface.OnClickListener {

    public final TaxiPayInfoCallback2 owner;

    public PaymentDialogDismissListener(TaxiPayInfoCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.owner.owner.payHost.payInterface.activity.finish();
    }
}
