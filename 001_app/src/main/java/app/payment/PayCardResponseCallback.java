package app.payment;

import app.text.StringDecoder;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;
import com.brarelia.smartpay.activity.PaymentProcessResultActivity_;

import kr.co.dorrivio.smartpay.api.response.UfcPayCardResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.UIUtil;

public class PayCardResponseCallback implements APICaller.Callback {

	public final PaymentInfoAuthActivity activity;

	public PayCardResponseCallback(PaymentInfoAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(int statusCode, String body) {
		UfcPayCardResponse rsp = UfcPayCardResponse.parseWithJSON(body, UfcPayCardResponse.class);
		if (rsp != null) {
			switch (rsp.getResultCode()) {
			case 0:
				L.p(PaymentInfoAuthActivity.getTag(activity), StringDecoder.decode("", '9', '\u0005', '\u0000'));
				PaymentInfoAuthActivity.rememberPaidCard(activity, PaymentInfoAuthActivity.getSelectedCardId(activity));
				Intent intent = new Intent(activity, PaymentProcessResultActivity_.class);
				intent.putExtra(StringDecoder.decode("", 'H', 'w', '\u0002'), rsp.getCardNick());
				intent.putExtra(StringDecoder.decode("", '²', '\u001b', '\u0001'), rsp.getCardNum());
				intent.putExtra(StringDecoder.decode("", 'Q', '\u000b', '\u0002'), rsp.getStoreName());
				intent.putExtra(StringDecoder.transformInterned("", '§', '\u0005'), rsp.getRegDate());
				intent.putExtra(StringDecoder.transformInterned("", '#', '\u0005'), rsp.getPayAmount());
				intent.putExtra(StringDecoder.transformInterned("", 'V', '\u0004'), rsp.getNewPayAmount());
				intent.putExtra(StringDecoder.decode("", 'Å', 'â', '\u0003'), PaymentInfoAuthActivity.isAppEsafer(activity));
				intent.putExtra(StringDecoder.decode("", 'Z', '¯', '\u0003'), PaymentInfoAuthActivity.isRefund(activity));
				intent.putExtra(StringDecoder.transformInterned("", '§', '\u0002'), rsp.getNsMsCn());
				intent.putExtra(StringDecoder.decode("", '(', '2', '\u0001'), rsp.getPdNm());
				intent.putExtra(StringDecoder.decode("", ')', '¥', '\u0001'), activity.getIntent().getIntExtra(StringDecoder.transformInterned("", '8', '\u0000'), -1));
				intent.putExtra(StringDecoder.transformInterned("", '¾', '\u0003'), activity.getIntent().getStringExtra(StringDecoder.transformInterned("", '\u009a', '\u0001')));
				intent.putExtra(StringDecoder.transformInterned("", 'Ó', '\u0002'), 1);
				intent.putExtra(StringDecoder.transformInterned("", '\u0095', '\u0000'), rsp.getEngYcd());
				intent.putExtra(StringDecoder.transformInterned("", 'í', '\u0001'), rsp.getIsLocalType());
				intent.putExtra(StringDecoder.transformInterned("", '\u009c', '\u0004'), PaymentInfoAuthActivity.getUfcPushFlag(activity));
				intent.putExtra(StringDecoder.decode("", '¬', 'k', '\u0003'), PaymentInfoAuthActivity.getPayKind(activity));
				intent.putExtra(StringDecoder.decode("", '\u0088', 'Z', '\u0003'), activity.payInfo);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
				break;
			case 4001:
				if (rsp.getResultMsg() == null) {

				} else {
					String ErrorMsg = rsp.getResultMsg();
					UIUtil.singleButtonDialog(activity, R.string.view_pay_info, ErrorMsg, new StopV3DialogListener(this), false);
				}
				break;
			case 4201:
				if (rsp.getErrCntToday() == 3 || rsp.getErrCnt() == 5) {
					PaymentInfoAuthActivity.showPasswordLocked(activity, PaymentInfoAuthActivity.class.getSimpleName(), false);
				} else {
					String serverMsg = rsp.getResultMsg();
					activity.errorProcess_4201(serverMsg, rsp.getErrCntToday(), rsp.getErrCnt());
				}
				EditText passText = (EditText) activity.findViewById(R.id.tv_payment_pw_input);
				passText.setText("");
				break;
			case 7101:
				activity.errorProcess_7101(PaymentInfoAuthActivity.class.getSimpleName(), false);
				break;
			case 7102:
				activity.errorProcess_7102(PaymentInfoAuthActivity.class.getSimpleName(), false);
				break;
			default:
				if (rsp.getResultMsg() == null) {
					String serverMsg = activity.getString(R.string.dialog_common_network_error_message);
					UIUtil.singleButtonDialog(activity, R.string.dialog_payment_pwd, serverMsg, false);
				} else {
					UIUtil.singleButtonDialog(activity, R.string.dialog_payment_pwd, rsp.getResultMsg(), false);
				}
				break;
			}
		} else {
			UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message, false);
		}
	}

	@Override
	public void onFailure(String body) {
		String errmsg = activity.getString(R.string.dialog_common_network_error_message);
		UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title, errmsg + StringDecoder.transformInterned("", 'e', '\u0003') + body + StringDecoder.transformInterned("", 'Û', '\u0004'), false);
	}
}
