/*
 * Forwards a view click to the QR payment activity's onCancleClicked handler. The clicked view is
 * ignored, and the activity is fixed at construction.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.PaymentQRCodeActivity_;

public class PaymentQrCancelListener implements View.OnClickListener {
    public final PaymentQRCodeActivity_ activity;

    public PaymentQrCancelListener(PaymentQRCodeActivity_ activity) {
        try {
            this.activity = activity;
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void onClick(View v) {
        this.activity.onCancleClicked();
    }
}
