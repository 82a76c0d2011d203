/*
 * Click listener that sends a view click to the payment-info auth activity's onBackPressed, so the
 * view acts like the system back key.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.SamsungPayPaymentInfoAuthActivity;

public class BackPressClickListener implements View.OnClickListener {

    public final SamsungPayPaymentInfoAuthActivity activity;

    public BackPressClickListener(SamsungPayPaymentInfoAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
