/*
 * Touch listener for the payment password input that passes each event to the activity, whose
 * boolean result tells Android whether the event was consumed.
 */
package app.payment;

import android.view.MotionEvent;
import android.view.View;

import com.brarelia.smartpay.activity.AppCardOnLineAuth_;

public class PaymentPwTouchListener2 implements View.OnTouchListener {
    public final AppCardOnLineAuth_ activity;

    public PaymentPwTouchListener2(AppCardOnLineAuth_ activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.onPaymentPwInputTouched(v, event);
    }
}
