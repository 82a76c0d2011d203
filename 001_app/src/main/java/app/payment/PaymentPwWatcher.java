/*
 * Hands every finished edit of the payment password field to the online auth activity; the before
 * and during change callbacks do nothing.
 */
package app.payment;

import android.text.Editable;
import android.text.TextWatcher;

import com.brarelia.smartpay.activity.AppCardOnLineAuth_;

public class PaymentPwWatcher implements TextWatcher {

	public final AppCardOnLineAuth_ authActivity;

	public PaymentPwWatcher(AppCardOnLineAuth_ authActivity) {
		this.authActivity = authActivity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after){}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count){}

	@Override
	public void afterTextChanged(Editable s) {
		// The live Editable is passed, so the activity reads the current text and may also change
		// it.
		authActivity.afterTextChangedOnPaymentPwInput(s);
	}
}
