package payment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.brarelia.smartpay.activity.PaymentInfoPrepaidActivity;

/**
 * A touch on the prepaid screen's password field opens the fingerprint check or the secure keypad.
 */
public class PwInputTouchListener implements View.OnTouchListener {

	public final PaymentInfoPrepaidActivity activity;

	public PwInputTouchListener(PaymentInfoPrepaidActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			this.activity.showPasswordPad((EditText) v);
		}
		return false;
	}
}
