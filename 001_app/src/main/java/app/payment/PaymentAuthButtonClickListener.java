package app.payment;

import app.text.StringDecoder;
import android.view.View;
import android.widget.Button;

import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;

import kr.co.dorrivio.smartpay.common.L;

public class PaymentAuthButtonClickListener implements View.OnClickListener{
	public final PaymentInfoAuthActivity activity;

	public PaymentAuthButtonClickListener(PaymentInfoAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		L.e(StringDecoder.decodeWithThreeKeys("", '6', '\u00e0', '\u0002'));
		if (!activity.authMethodButton.isSelected()) {
			Button button = PaymentInfoAuthActivity.getPasswordTab(activity);
			button.setSelected(false);
			activity.authMethodButton.setSelected(true);
		}
	}
}
