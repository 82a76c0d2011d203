package app.payment;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentCreatePassWordActivity;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;

import kr.co.dorrivio.smartpay.api.response.GetSimPinNumberResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.UIUtil;

import app.text.StringDecoder;

public class PinNumberCallback implements APICaller.Callback {

	public final PaymentCreatePassWordActivity activity;

	public PinNumberCallback(PaymentCreatePassWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(int statusCode, String body) {
		GetSimPinNumberResponse response = GetSimPinNumberResponse.parseWithJSON(body, GetSimPinNumberResponse.class);
		if (response != null) {
			switch (response.getResultCode()) {
			case 0:
				PaymentCreatePassWordActivity.getPasswordText(activity).setText(response.getPinVl());

				PaymentCreatePassWordActivity.getPsn1Text(activity).setText(response.getPsnQst1() + StringDecoder.decode("", 'ü', 'S', '\u0003'));
				PaymentCreatePassWordActivity.getPsn2Text(activity).setText(response.getPsnQst2() + StringDecoder.transformInterned("", '^', '\u0000'));

				if (StringDecoder.decode("", '|', 'ð', '\u0002').equals(response.getPsnQst1())) {
					activity.pwImage1.setBackgroundResource(R.drawable.img_birthday_pw_02);
				} else if (StringDecoder.transformInterned("", 'Î', '\u0000').equals(response.getPsnQst1())) {
					PaymentCreatePassWordActivity.getPwImage2(activity).setBackgroundResource(R.drawable.img_birthday_pw_02);
				} else if (StringDecoder.transformInterned("", 'Þ', '\u0000').equals(response.getPsnQst1())) {
					PaymentCreatePassWordActivity.getPwImage3(activity).setBackgroundResource(R.drawable.img_birthday_pw_02);
				} else if (StringDecoder.decode("", '§', '8', '\u0001').equals(response.getPsnQst1())) {
					PaymentCreatePassWordActivity.getPwImage4(activity).setBackgroundResource(R.drawable.img_birthday_pw_02);
				} else if (StringDecoder.decode("", '}', 'Ê', '\u0001').equals(response.getPsnQst1())) {
					activity.pwImage5.setBackgroundResource(R.drawable.img_birthday_pw_02);
				} else if (StringDecoder.transformInterned("", '^', '\u0004').equals(response.getPsnQst1())) {
					PaymentCreatePassWordActivity.getPwImage6(activity).setBackgroundResource(R.drawable.img_birthday_pw_02);
				} else {
					String msg = StringDecoder.decode("", ';', '\u0096', '\u0003');
					UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title, msg, new FinishDialogClickListener(this), false);
				}

				if (StringDecoder.transformInterned("", 'l', '\u0000').equals(response.getPsnQst2())) {
					activity.pwImage1.setBackgroundResource(R.drawable.img_birthday_pw_02);
				} else if (StringDecoder.transformInterned("", '\u0081', '\u0003').equals(response.getPsnQst2())) {
					PaymentCreatePassWordActivity.getPwImage2(activity).setBackgroundResource(R.drawable.img_birthday_pw_02);
				} else if (StringDecoder.transformInterned("", 'õ', '\u0001').equals(response.getPsnQst2())) {
					PaymentCreatePassWordActivity.getPwImage3(activity).setBackgroundResource(R.drawable.img_birthday_pw_02);
				} else if (StringDecoder.decode("", 'u', 'â', '\u0003').equals(response.getPsnQst2())) {
					PaymentCreatePassWordActivity.getPwImage4(activity).setBackgroundResource(R.drawable.img_birthday_pw_02);
				} else if (StringDecoder.decode("", 'å', 'ù', '\u0001').equals(response.getPsnQst2())) {
					activity.pwImage5.setBackgroundResource(R.drawable.img_birthday_pw_02);
				} else if (StringDecoder.transformInterned("", '½', '\u0003').equals(response.getPsnQst2())) {
					PaymentCreatePassWordActivity.getPwImage6(activity).setBackgroundResource(R.drawable.img_birthday_pw_02);
				} else {
					String msg = StringDecoder.decode("", 'H', '\u009c', '\u0003');
					UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title, msg, new FinishDialogListener2(this), false);
				}

				PaymentCreatePassWordActivity.initTimerViews(activity);

				PaymentCreatePassWordActivity.startTimeLimitTimer(activity);
				break;
			case 7101:
				PaymentCreatePassWordActivity.errorProcess_7101(activity, PaymentInfoAuthActivity.class.getSimpleName(), false);
				break;
			default:
				String errMsg = response.getResultMsg();
				UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title, errMsg, new PinResultDialogListener(this), false);
				break;
			}
		} else {
			String netMsg = activity.getString(R.string.dialog_common_network_error_message);
			UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title, netMsg, new DismissFinishListener3(this), false);
		}
	}

	@Override
	public void onFailure(String body) {
		String errmsg = activity.getString(R.string.dialog_common_network_error_message);
		UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title, errmsg + StringDecoder.transformInterned("", 'V', '\u0002') + body + StringDecoder.decode("", 'a', '\u008d', '\u0003'), new FinishDialogListener3(this), false);

	}
}
