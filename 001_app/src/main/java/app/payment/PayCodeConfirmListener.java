/*
 * Forwards a click on its view to the pay-code activity's onConfirmClick; which view was clicked
 * is ignored.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.PaymentPayCodeActivity_;

public class PayCodeConfirmListener implements View.OnClickListener {

    public final PaymentPayCodeActivity_ activity;

    public PayCodeConfirmListener(final PaymentPayCodeActivity_ activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.onConfirmClick();
    }
}
