/*
 * Advances focus on the card password screen by entry length: six characters in the payment
 * password field move focus to the card password field, and four in the card password field move
 * it to the OK button.
 */
package app.payment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.brarelia.smartpay.activity.CardManagePWActivity;

public class CardPwTextWatcher implements TextWatcher {

	public final CardManagePWActivity activity;

	public CardPwTextWatcher(CardManagePWActivity activity) {
		this.activity = activity;
	}

	/**
	 * Moves focus to the next input once an entry is complete.
	 *
	 * @param s     the editable source
	 */
	@Override
	public void afterTextChanged(Editable s) {
		// Length alone does not show which field changed, so each case checks focus before acting.
		switch (s.length()) {
		case 4 :
			if (activity.cardPwInput.isFocused()) {
				// With accessibility on, focus stays put, but the visible keypad is still closed
				// below.
				if (!AccessibilityChecker.isAccessibilityEnabled(activity)) {
					activity.okButton.requestFocus();
				}
				if (activity.nFilter.isNFilterViewVisibility() == View.VISIBLE) {
					activity.nFilter.nFilterClose(View.GONE);
				}
			}
			break;
		case 6 :
			if (activity.paymentPwInput.isFocused()) {
				if (!AccessibilityChecker.isAccessibilityEnabled(activity)) {
					activity.cardPwInput.requestFocus();
				}
			}
			break;
		default :
			break;
		}
	}


	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}


	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
