package app.payment;

import app.text.StringDecoder;
import android.view.View;

import com.brarelia.smartpay.activity.PaymentInfoAuthActivity2;

import kr.co.dorrivio.smartpay.common.L;

public class PaymentAuthViewClickListener implements View.OnClickListener{
	public final PaymentInfoAuthActivity2 activity;

	public PaymentAuthViewClickListener(PaymentInfoAuthActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		L.e(StringDecoder.decodeWithTwoKeys("", '\\', '\u0001'));
		if (!activity.authButton.isSelected()) {
			activity.otherAuthButton.setSelected(false);
			activity.authButton.setSelected(true);
		}
	}
}
