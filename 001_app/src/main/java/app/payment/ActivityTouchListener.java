/*
 * Passes each touch-down on the view it listens to into the payment activity's handleTouchDown,
 * using that activity's own touchTarget as the argument.
 */
package app.payment;

import android.view.MotionEvent;
import android.view.View;

import com.brarelia.smartpay.activity.PaymentInfoAuthActivity2;

/**
 * Forwards touch-down events to the payment activity.
 */
public class ActivityTouchListener implements View.OnTouchListener
{
	public final PaymentInfoAuthActivity2 activity;

	public ActivityTouchListener(PaymentInfoAuthActivity2 activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			activity.handleTouchDown(activity.touchTarget);
		}
		// Returning false leaves the event unconsumed, so the view's own handling still runs.
		return false;
	}

}
