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
			CardManagePWActivity.access$000(activity).setText("");
			activity.hideAllSoftInputKeyPad();
			if (CardManagePWActivity.access$300(activity).isNFilterViewVisibility() == View.VISIBLE) {
				CardManagePWActivity.access$300(activity).nFilterClose(View.GONE);
			}

			CardManagePWActivity.access$300(activity).setFieldName(
					StringDecoder.decode("", '\u001b', 'r', '\0'));
			CardManagePWActivity.access$300(activity).setMaxLength(6);
			CardManagePWActivity.access$300(activity).setOnClickListener(
					new CardPwNFilterListener(this));

			Handler handler = new Handler();
			handler.postDelayed(new CardManagePwRunner(this), 200L);
		}
	}
}
