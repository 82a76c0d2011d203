/*
 * View click handler that passes every click straight to the QR code screen it holds, which runs
 * its own payment-code click logic.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.PaymentQRCodeActivity_;

public class PaymentCodeClickListener implements View.OnClickListener {

    public final PaymentQRCodeActivity_ codeScreen;

    public PaymentCodeClickListener(PaymentQRCodeActivity_ codeScreen) {
        this.codeScreen = codeScreen;
    }

    @Override
    public void onClick(View v) {
        codeScreen.onPaymentCodeClicked();
    }
}
