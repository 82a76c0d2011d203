/*
 * Forwards every touch event it receives to the btn_next image button, so that button processes
 * the same gesture as the view this listener is attached to.
 */
package app.payment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentExpirateTimeManagerActivity;

public class NextButtonTouchListener implements View.OnTouchListener {

    public NextButtonTouchListener(PaymentExpirateTimeManagerActivity paymentActivity)
    {
        this.activity = paymentActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        ((ImageButton) activity.findViewById(R.id.btn_next)).dispatchTouchEvent(event);
        // Returning false lets the original view handle the event as well.
        return false;
    }

    public final PaymentExpirateTimeManagerActivity activity;
}
