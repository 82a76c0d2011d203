package payment;

import android.content.Intent;
import android.widget.EditText;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.ARSInfoActivity;
import com.brarelia.smartpay.activity.PaymentInfoPrepaidActivity;

import kr.co.dorrivio.smartpay.api.response.ARSAuthFanCardResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.UIUtil;

import app.payment.PaymentErrorDialogs;
import app.text.StringDecoder;

/**
 * The server's answer to the prepaid screen's ARS authentication (ArsAuthFanCardRequest): with the
 * payment password accepted, the ARS screen opens with the code to confirm by phone, and from there
 * asks for the charge (9300) or the gift (9301). Its extras go under the names the ARS screen reads.
 */
public class ArsAuthCallback implements APICaller.Callback {

	public final PaymentInfoPrepaidActivity activity;

	public ArsAuthCallback(PaymentInfoPrepaidActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(int resultCode, String resultBody) {
		ARSAuthFanCardResponse oResp = ARSAuthFanCardResponse.parseWithJSON(resultBody, ARSAuthFanCardResponse.class);
		if (oResp == null) {
			UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message, false);
			return;
		}
		switch (oResp.getResultCode()) {
			case 0:
				Intent intent = new Intent(activity, ARSInfoActivity.class);
				intent.putExtra(StringDecoder.decode("", 'C', '}', '\0'), oResp.getarsAuthCode());
				intent.putExtra(StringDecoder.transformInterned("", '\u0017', '\u0002'), oResp.getarsCtn());
				intent.putExtra(StringDecoder.decode("", '\u0081', '_', '\u0002'), oResp.getmCtn());
				intent.putExtra(StringDecoder.decode("", '\u00ac', '\u00f3', '\0'), oResp.getArsTranId());
				intent.putExtra(StringDecoder.transformInterned("", '!', '\u0004'), oResp.getArsTranId());
				intent.putExtra(StringDecoder.transformInterned("", 'n', '\u0005'), activity.tranId);
				intent.putExtra(StringDecoder.decode("", '\n', '\u00bb', '\u0003'), activity.payAmount);
				intent.putExtra(StringDecoder.transformInterned("", '\u00f0', '\u0001'), activity.payAmount);
				intent.putExtra(StringDecoder.decode("", '~', '\u00ca', '\u0003'), activity.storeName);
				intent.putExtra(StringDecoder.transformInterned("", '\u0018', '\u0003'), 3);
				if (activity.giftFlag) {
					intent.putExtra(StringDecoder.transformInterned("", '}', '\0'), 9301);
					intent.putExtra(StringDecoder.transformInterned("", '\u00bc', '\u0002'), activity.phoneNumber);
					intent.putExtra(StringDecoder.transformInterned("", '\u00ea', '\u0001'), activity.giftMessage);
					intent.putExtra(StringDecoder.transformInterned("", '\u00a3', '\u0004'), activity.giftTitleText);
				} else {
					intent.putExtra(StringDecoder.transformInterned("", '\u0096', '\u0005'), 9300);
				}
				intent.putExtra(StringDecoder.transformInterned("", '\u0017', '\u0002'), activity.cardIdLong);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
				activity.finish();
				break;
			case 4201:
				PaymentErrorDialogs.wrongPassword(activity, oResp.getResultMsg(), oResp.getErrCntToday(), oResp.getErrCnt());
				((EditText) activity.findViewById(R.id.tv_payment_pw_input)).setText("");
				break;
			default:
				UIUtil.singleButtonDialog(activity, R.string.dialog_payment_pwd, oResp.getResultMsg() != null
						? oResp.getResultMsg() : activity.getString(R.string.dialog_common_network_error_message), false);
				break;
		}
	}

	@Override
	public void onFailure(String error) {
		UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title,
				activity.getString(R.string.dialog_common_network_error_message) + " (" + error + ")", false);
	}
}
