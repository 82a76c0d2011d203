/*
 * Routes view clicks to the pay-code activity's QR code handler.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.PaymentPayCodeActivity_;

public class PayCodeClickListener implements View.OnClickListener {
    public final PaymentPayCodeActivity_ activity;

    public PayCodeClickListener(PaymentPayCodeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not passed on, so every view sharing this listener triggers the same
        // action.
        this.activity.onQRCodeClicked();
    }
}
