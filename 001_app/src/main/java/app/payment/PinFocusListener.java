package app.payment;


import app.text.StringDecoder;
import android.view.View;

import com.brarelia.smartpay.activity.ChangePWByVerifiedCardActivity;

public class PinFocusListener implements View.OnFocusChangeListener {

	public final ChangePWByVerifiedCardActivity activity;

	public PinFocusListener(ChangePWByVerifiedCardActivity activity) {
		this.activity = activity;
	}

	// Replaces a single-character entry with a fixed value when the field gains focus
	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		if (hasFocus) {
			if (activity.tvCardPw.length() == 1) {
				String pt = activity.tvCardPw.getText().toString();
				if (pt.equals(StringDecoder.decode("", '\u00cf', '\u0002'))) {
					activity.tvCardPw.setText(StringDecoder.decode("=?", '\u008c', '\u0003'));
				}
			}
		}
	}
}
