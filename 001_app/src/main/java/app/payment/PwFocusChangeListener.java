/*
 * When the password field gains focus, it clears the field, hides soft keypads and closes any
 * visible nFilter view. It then sets nFilter's field name, a six-character limit and a click
 * listener, and opens it 200 ms later through a posted task. Losing focus does nothing.
 */
package app.payment;

import app.text.StringDecoder;
import android.os.Handler;
import android.view.View;

import com.brarelia.smartpay.activity.CardManagePWActivity;

public class PwFocusChangeListener implements View.OnFocusChangeListener {
	public final CardManagePWActivity activity;

	public PwFocusChangeListener(CardManagePWActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			CardManagePWActivity.getPaymentPwInput(activity).setText("");
			activity.hideAllSoftInputKeyPad();
			if (CardManagePWActivity.getNFilter(activity).isNFilterViewVisibility() == View.VISIBLE) {
				CardManagePWActivity.getNFilter(activity).nFilterClose(View.GONE);
			}

			CardManagePWActivity.getNFilter(activity).setFieldName(
					StringDecoder.decode("", '\u001b', 'r', '\0'));
			CardManagePWActivity.getNFilter(activity).setMaxLength(6);
			CardManagePWActivity.getNFilter(activity).setOnClickListener(
					new CardPwNFilterListener(this));

			// new Handler() binds to the calling thread's looper, here the UI thread that delivers
			// focus changes.
			Handler handler = new Handler();
			handler.postDelayed(new CardManagePwRunner(this), 200L);
		}
	}
}
