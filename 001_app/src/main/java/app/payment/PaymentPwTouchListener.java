/*
 * Touch listener for the payment password input that hands every touch to the activity's
 * onPaymentPwInputTouched and returns its result, which tells Android whether the event was
 * consumed.
 */
package app.payment;

import android.view.MotionEvent;
import android.view.View;

import com.brarelia.smartpay.activity.PaymentOneClickAuth_;

public class PaymentPwTouchListener implements View.OnTouchListener {
    public final PaymentOneClickAuth_ activity;

    public PaymentPwTouchListener(PaymentOneClickAuth_ paymentOneClickAuth_) {
        activity = paymentOneClickAuth_;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return this.activity.onPaymentPwInputTouched(view, motionEvent);
    }
}
