package app.payment;

import app.text.StringDecoder;

import android.content.Intent;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.kyobobook.KyoboMultiplePayActivity;

import kr.co.dorrivio.smartpay.api.response.KyoboGetMemInfoResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.UIUtil;

public class MemInfoCallback implements APICaller.Callback {

	public final KyoboMultiplePayActivity activity;
	
	public MemInfoCallback(KyoboMultiplePayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onComplete(int responseCode, String response) {
		Intent intent = new Intent();
		KyoboGetMemInfoResponse info = KyoboGetMemInfoResponse.parseWithJSON(response, KyoboGetMemInfoResponse.class); 
		if(info != null) {
			if(info.getResultCode() == 0) {
				KyoboMultiplePayActivity.showMemberNumber(this.activity, info);
			} else {
				if(info.getResultMsg() != null) {
					UIUtil.singleButtonDialog(this.activity, 
							R.string.register_card, 
							info.getResultMsg(),
							false);
				}
			}
		} else {
			UIUtil.singleButtonDialog(this.activity, 
					R.string.dialog_common_network_error_title, 
					R.string.dialog_common_network_error_message, 
					false);
		}
	}
	
	@Override
	public void onFailure(String errmsg) {
		UIUtil.singleButtonDialog(this.activity, 
				R.string.dialog_common_network_error_title, 
				this.activity.getString(R.string.dialog_common_network_error_message)+ StringDecoder.decode("8", ',', '\u009b', '\u0002') +errmsg+StringDecoder.transformInterned("?", '\u00f3', '\u0005'),
				false);
	}
}
