/*
 * Animation listener that keeps the taxi background moving. Each time an animation ends, it loads
 * R.anim.animation again, attaches itself, and starts it on iv_taxi_bg, with no stop condition of
 * its own.
 */
package app.payment;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.tmoney.TmoneyTaxiPayActivity;

public class TaxiBackgroundAnimationListener
        implements Animation.AnimationListener
{
    public final TmoneyTaxiPayActivity activity;

    public TaxiBackgroundAnimationListener(TmoneyTaxiPayActivity activity)
    {
        this.activity = activity;
    }

    public void onAnimationEnd(Animation animation)
    {
        Animation localAnimation = AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.animation);
        // Attaching this listener again is what keeps the loop going, because without it the next
        // animation end would not be handled.
        localAnimation.setAnimationListener(this);
        this.activity.iv_taxi_bg.startAnimation(localAnimation);
    }

    public void onAnimationRepeat(Animation animation)
    {
    }

    public void onAnimationStart(Animation animation)
    {
    }
}
