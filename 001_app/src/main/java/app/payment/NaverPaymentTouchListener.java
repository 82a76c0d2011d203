/*
 * Forwards touch events from a view to the quick-sign activity it was built with, letting that
 * activity decide whether each touch is consumed.
 */
package app.payment;

import android.view.MotionEvent;
import android.view.View;

import com.brarelia.smartpay.activity.PaymentQuickSignActivity_;

public class NaverPaymentTouchListener implements View.OnTouchListener {
    public final PaymentQuickSignActivity_ activity;

    public NaverPaymentTouchListener(PaymentQuickSignActivity_ activity) {
        try {
            this.activity = activity;
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Android reads the returned boolean as consumed or not; true stops the touch from
        // reaching the view's own handling.
        try {
            return this.activity.onNaverPaymentCodeTouched(v, event);
        } catch (Exception e) {
            throw e;
        }
    }
}
