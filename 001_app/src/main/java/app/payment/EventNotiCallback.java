package app.payment;

import app.text.StringDecoder;
import android.content.Intent;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.EventNotiActivity;

import kr.co.dorrivio.smartpay.api.response.GetCodeResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.UIUtil;

public class EventNotiCallback implements APICaller.Callback {
	public final EventNotiActivity activity;

	public EventNotiCallback(EventNotiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(int statusCode, String result) {
		GetCodeResponse response = GetCodeResponse.parseWithJSON(result, GetCodeResponse.class);

		if (response != null && response.getResultCode() == 0) {
			String intentName = EventNotiActivity.class.getSimpleName();

			//  websit address 값을 받고 INTENT에 전달
			Intent intent = new Intent();
			intent.putExtra(StringDecoder.transformInterned("", 'K', '\u0004'), intentName);
			intent.putExtra(StringDecoder.transformInterned("", '*', '\u0003'), response.getranPageUrl());
			intent.putExtra(StringDecoder.transformInterned("", '\u001a', '\u0002'), response.getMaskName());
			intent.putExtra(StringDecoder.transformInterned("", '\u00dc', '\u0000'), response.getIsEvent());
			intent.putExtra(StringDecoder.transformInterned("", 'k', '\u0003'), response.getCodeinfo());
			intent.putExtra(StringDecoder.decode("", '\u00d3', '\u0012', '\u0003'), response.getisRcm());
			intent.putExtra(StringDecoder.transformInterned("", 'I', '\u0000'), response.getEvtRuUrl());
			intent.putExtra(StringDecoder.decode("", '}', '\u00fa', '\u0003'), response.getEvtGuaUrl());

			activity.startActivity(intent);

			//  Activity 화면이동 Effect
			activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
			activity.finish();
		}
		else {
			String mes;

			//  에러 메세지 처리
			if (response != null && response.getResultMsg() != null) {
				mes = response.getResultMsg();

				if (mes.contains(StringDecoder.decode("", '\u00cc', '\u0082','\u0003'))) {
					mes = StringDecoder.transformInterned("", 's', '\u0002') + response.getResultCode() + StringDecoder.transformInterned("", '\u0090', '\u0003');
				}
			} else {
				mes = activity.getString(R.string.dialog_common_network_error_message);
			}
			UIUtil.singleButtonDialog(activity, R.string.register_card, mes, false);
		}
	}

	@Override
	public void onFailure(String response) {
		final String msg = activity.getString(R.string.dialog_common_network_error_message) +
				StringDecoder.transformInterned("", '\u00e1', '\u0005') + response + StringDecoder.transformInterned("", '\u0093', '\u0005');
		UIUtil.singleButtonDialog(activity, R.string.dialog_common_result_error_title, msg, false);
	}
}
