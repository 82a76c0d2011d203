/*
 * Touch listener that, on every touch event, tells the sign-in activity's scroll view not to
 * intercept the gesture, so the scroll view does not take over a touch that starts on the inner
 * view.
 */
package app.payment;

import android.view.MotionEvent;
import android.view.View;

import com.brarelia.smartpay.activity.SigninRegisterTMoneyActivity;

public class ScrollTouchListener implements View.OnTouchListener
{
    public final SigninRegisterTMoneyActivity activity;
    
    public ScrollTouchListener(final SigninRegisterTMoneyActivity activity) {
        try {
            this.activity = activity;
        }
        catch (Exception ex) {
            throw ex;
        }
    }
    
    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        try {
            SigninRegisterTMoneyActivity.getScrollView(this.activity).requestDisallowInterceptTouchEvent(true);
            // Returning false leaves the event unconsumed, so the touched view still receives and
            // handles it.
            return false;
        }
        catch (Exception ex) {
            throw ex;
        }
    }
}
