package payment;

import android.content.Intent;
import android.widget.EditText;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoPrepaidActivity;
import com.brarelia.smartpay.activity.PaymentProcessResultActivity_;

import kr.co.dorrivio.smartpay.api.response.ChargePaymentRespone;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.UIUtil;

import app.payment.PaymentErrorDialogs;
import app.text.StringDecoder;

/**
 * The prepaid screen's charge: the server's answer to its ChargePaymentRequest. Paid, the result
 * screen opens with the payment; a wrong payment password is counted and the field emptied.
 */
public class ChargePaymentCallback implements APICaller.Callback {

	public final PaymentInfoPrepaidActivity activity;
	public final APICaller caller;

	public ChargePaymentCallback(PaymentInfoPrepaidActivity activity, APICaller caller) {
		this.activity = activity;
		this.caller = caller;
	}

	@Override
	public void onComplete(int i, String str) {
		if (this.caller != null) {
			this.caller.showProgressDialog(false);
		}
		ChargePaymentRespone chargePaymentRespone = ChargePaymentRespone.parseWithJSON(str, ChargePaymentRespone.class);
		if (chargePaymentRespone != null) {
			switch (chargePaymentRespone.getResultCode()) {
				case 0:
					L.p(this.activity.logTag, StringDecoder.transformInterned("", '\u008e', '\u0004'));
					Intent intent = new Intent(this.activity, PaymentProcessResultActivity_.class);
					intent.putExtra(StringDecoder.transformInterned("", '\u00f2', '\u0001'), chargePaymentRespone.getCardNick());
					intent.putExtra(StringDecoder.transformInterned("", 'y', '\u0002'), chargePaymentRespone.getCardNum());
					intent.putExtra(StringDecoder.decode("", '\u00f2', '\u00f5', '\u0001'), chargePaymentRespone.getStoreName());
					intent.putExtra(StringDecoder.transformInterned("", 'R', '\u0004'), chargePaymentRespone.getRegDate());
					String valueOf = String.valueOf(chargePaymentRespone.getPayAmount());
					intent.putExtra(StringDecoder.transformInterned("", '9', '\0'), valueOf);
					intent.putExtra(StringDecoder.transformInterned("", '/', '\u0001'), this.activity.getIntent().getIntExtra(StringDecoder.transformInterned("", 'W', '\u0001'), -1));
					intent.putExtra(StringDecoder.decode("", 't', '7', '\u0001'), StringDecoder.decode("", '2', '\u0012', '\u0003'));
					intent.putExtra(StringDecoder.decode("", '4', 'c', '\u0002'), chargePaymentRespone.getIsLocalType());
					this.activity.startActivity(intent);
					this.activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
					this.activity.finish();
					return;
				case 4001:
					if (chargePaymentRespone.getResultMsg() != null) {
						UIUtil.singleButtonDialog(this.activity, R.string.view_pay_info, chargePaymentRespone.getResultMsg(), new app.payment.PrepaidStopDialogListener(this.activity), false);
					}
					return;
				case 4201:
					int parseInt = Integer.parseInt(chargePaymentRespone.getErrCntToday());
					if (parseInt == 3 || parseInt == 5) {
						PaymentErrorDialogs.showAndMaybeFinish(this.activity, R.string.payment_error_pwd_locked, false);
					} else {
						PaymentErrorDialogs.wrongPassword(this.activity, chargePaymentRespone.getResultMsg(), parseInt, chargePaymentRespone.getErrCnt());
					}
					((EditText) this.activity.findViewById(R.id.tv_payment_pw_input)).setText("");
					return;
				case 7101:
					PaymentErrorDialogs.showAndMaybeFinish(this.activity, R.string.payment_error_7101, false);
					return;
				case 7102:
					PaymentErrorDialogs.showAndMaybeFinish(this.activity, R.string.payment_error_7102, false);
					return;
				default:
					if (chargePaymentRespone.getResultMsg() != null) {
						UIUtil.singleButtonDialog(this.activity, R.string.dialog_payment_pwd, chargePaymentRespone.getResultMsg(), false);
					} else {
						UIUtil.singleButtonDialog(this.activity, R.string.dialog_payment_pwd, this.activity.getString(R.string.dialog_common_network_error_message), false);
					}
					return;
			}
		}
		UIUtil.singleButtonDialog(this.activity, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message, false);
	}

	@Override
	public void onFailure(String str) {
		if (this.caller != null) {
			this.caller.showProgressDialog(false);
		}
		UIUtil.singleButtonDialog(this.activity, R.string.dialog_common_network_error_title, this.activity.getString(R.string.dialog_common_network_error_message) + StringDecoder.transformInterned("", '\u0094', '\u0005') + str + StringDecoder.decode("", '\u00b6', '\u00db', '\u0002'), false);
	}
}
