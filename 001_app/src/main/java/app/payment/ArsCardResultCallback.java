package app.payment;

import app.text.StringDecoder;
import android.content.Intent;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.ARSInfoActivity;
import com.brarelia.smartpay.activity.PaymentProcessResultActivity_;

import kr.co.dorrivio.smartpay.api.response.ARSCardResultResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.UIUtil;

/**
 * ARS 카드 결과 요청의 콜백.
 *
 */
public class ArsCardResultCallback implements APICaller.Callback {
	public final ARSInfoActivity activity;

	/**
	 * 생성자, ARSInfoActivity를 설정한다.
	 * @param activity - 생성자 context.
	 */
	public ArsCardResultCallback(ARSInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(int code, String result) {
		// 서버에서 받은 결과를 파싱 한다.(Json to Object)
		ARSCardResultResponse response = ARSCardResultResponse.parseWithJSON(result, ARSCardResultResponse.class);
		String msg = "";
		
		if (response != null) {
			
			switch (response.getResultCode()) {

				case 0:	// 결과코드 OK
				
					// 결제 결과 화면으로 보낸다.
					Intent intent = new Intent(activity, PaymentProcessResultActivity_.class);
					intent.putExtra(StringDecoder.decryptWithKey("", '\u00f7', '\u00a5', '\u0002'), response.getcardNick());
					intent.putExtra(StringDecoder.decrypt("", '\u0010', '\u0003'), response.getcardNum());
					intent.putExtra(StringDecoder.decrypt("", '>', '\u0004'), response.getstoreName());
					intent.putExtra(StringDecoder.decryptWithKey("", 'a', '\u0017', '\u0002'), response.getregDate());
					intent.putExtra(StringDecoder.decryptWithKey("", 'x', '?', '\u0002'), response.getpayAmount());
					intent.putExtra(StringDecoder.decryptWithKey("", 'H', '\u00fa', '\u0003'), response.getNewPayMount());
					intent.putExtra(StringDecoder.decrypt("", '?', '\u0002'),activity.isCancelable);
					intent.putExtra(StringDecoder.decrypt("", '\u0002', '\0'),activity.yCd);
					intent.putExtra(StringDecoder.decrypt("", '\u008e', '\u0002'),activity.getIntent().getIntExtra(StringDecoder.decrypt("", 'R', '\u0001'),-1));
					intent.putExtra(StringDecoder.decrypt("", '\u00b3', '\u0003'),activity.getIntent().getStringExtra(StringDecoder.decrypt("", '\u00a1', '\u0004')));
					intent.putExtra(StringDecoder.decrypt("", 'E', '\u0005'),response.getEndYcd());
					intent.putExtra(StringDecoder.decryptWithKey("", 'X', 'c', '\u0001'),response.getIsLocalType());
					intent.putExtra(StringDecoder.decrypt("", '\u00b7', '\u0001'),activity.prodcAmNo);
					intent.putExtra(StringDecoder.decrypt("", '\u008f', '\u0002'),activity.wallTixNo);
					intent.putExtra(StringDecoder.decrypt("", ';', '\u0001'),activity.cardNick);
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
					activity.finish();

					break;
				
				case 4001:
					msg = response.getResultMsg() + StringDecoder.decrypt("", 'y', '\u0004') + response.getResultCode() + StringDecoder.decrypt("", '\u001b', '\u0005');
					UIUtil.singleButtonDialog(activity, R.string.dialog_payment_pwd, msg,
							new ExitDialogListener2(this), false);
					break;

				default:
					if (response.getResultMsg() == null) {
						msg = activity.getString(R.string.dialog_common_network_error_message) + StringDecoder.decrypt("", 'D', '\0') + response.getResultCode() + StringDecoder.decrypt("", 'G', '\u0002');
						UIUtil.singleButtonDialog(activity, R.string.dialog_payment_pwd, msg,
								new FinishActivityListener4(this), false);
					} else {
						msg = response.getResultMsg() + StringDecoder.decryptWithKey("", ')', '&', '\0') + response.getResultCode() + StringDecoder.decryptWithKey("", '\r', '_', '\u0003');
						UIUtil.singleButtonDialog(activity, R.string.dialog_payment_pwd, msg,
								new DismissAndFinishListener2(this), false);
					}
					break;
			}
					
		} else {
			UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message,
					new NetworkErrorRetryListener(this), false);
		}
	}

	@Override
	public void onFailure(String desc) {
	
			UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title, activity.getString(R.string.dialog_common_network_error_message)
																		+ StringDecoder.decrypt("", '\u00f2', '\u0004') + desc + StringDecoder.decrypt("", '\u00c9', '\u0005'),
					new ExitDialogListener(this), false);
	}

}
