package app.payment;

import app.text.StringDecoder;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.tpay.NewAppCardRegisterActivity;

import kr.co.dorrivio.smartpay.api.response.GetCardRegisterResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.UIUtil;

public class CardRegisterCallback implements APICaller.Callback {

	public final NewAppCardRegisterActivity activity;

	public CardRegisterCallback(NewAppCardRegisterActivity outer) {
		this.activity = outer;
	}

	@Override
	public void onComplete(int task, String value) {
		L.e(NewAppCardRegisterActivity.access$000(), StringDecoder.transformInterned("", '`', '\u0005'));
		GetCardRegisterResponse response = GetCardRegisterResponse.parseWithJSON(value,
				GetCardRegisterResponse.class);
		if (response == null) {
			UIUtil.singleButtonDialog(activity, R.string.dialog_payment_pwd, R.string.dialog_common_network_error_message, false);
			return;
		}
		if (response.getResultCode() == 0) {
			UIUtil.singleButtonDialog(activity, R.string.dialog_payment_pwd, R.string.tpay_card_register__desc_01,
					new MarketRedirectClickListener(this), false);
			return;
		}
		String str;
		if (response.getResultMsg() != null) {
			str = response.getResultMsg() + StringDecoder.transformInterned("", '\u00cc', '\0') + response.getResultCode()
					+ StringDecoder.transformInterned("", '\u00d9', '\u0001');
		} else {
			str = new StringBuilder().append(activity.getString(R.string.dialog_common_network_error_message))
					.append(StringDecoder.transformInterned("", '\u00d0', '\u0004'))
					.append(response.getResultCode()).append(StringDecoder.decode("", '5', ',', '\u0001')).toString();
		}
		UIUtil.singleButtonDialog(activity, R.string.register_card, str, false);
	}

	@Override
	public void onFailure(String reason) {
		L.e(NewAppCardRegisterActivity.access$000(), StringDecoder.decode("", '\u00ff', '\u00b2', '\002'));
		String str = activity.getString(R.string.dialog_common_network_error_message);
		UIUtil.singleButtonDialog(activity, R.string.dialog_common_result_error_title,
				str + StringDecoder.transformInterned("", '\u001b', '\003') + reason
						+ StringDecoder.transformInterned("", '\u00fc', '\0'),
				false);
	}
}
