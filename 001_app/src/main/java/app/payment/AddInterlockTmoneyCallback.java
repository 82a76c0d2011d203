/*
 * Handles the server reply to the addInterlockTmoney request from the card-change screen. The
 * reply string is parsed into a response object. A result code of 0 shows a toast, stores the
 * chosen card index in the activity's preference data, returns RESULT_OK and closes the screen.
 * Any other outcome shows an error dialog and leaves the screen open. The activity and index are
 * fixed at construction, so one instance serves one request.
 */
package app.payment;

import android.app.Activity;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.TMoneyPaymentCardChangeActivity;

import kr.co.dorrivio.smartpay.api.response.AddInterlockTmoneyResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.UIUtil;

/*======================================================================================*
 *	[교통카드 > 교통카드 연동] addInterlockTmoney 콜백 클래스
 *======================================================================================*/
public class AddInterlockTmoneyCallback implements APICaller.Callback {

	public final TMoneyPaymentCardChangeActivity activity;
	/**
	 * Saved through setTmoneyCreditCard only when the server reports result code 0.
	 */
	public final int cardIndex;

	public AddInterlockTmoneyCallback(final TMoneyPaymentCardChangeActivity activity, final int cardIndex) {

		this.activity = activity;
		this.cardIndex = cardIndex;

	}

	@Override
	public void onComplete(final int statusCode, final String responseString) {

		final AddInterlockTmoneyResponse response = AddInterlockTmoneyResponse.parseWithJSON(responseString,
				AddInterlockTmoneyResponse.class);
		// response 값이 정상
		if (response != null) {
			if (response.getResultCode() == 0) {
				UIUtil.simpleToast(this.activity.getApplicationContext(), R.string.tmoney_toast_msg_02);
				TMoneyPaymentCardChangeActivity.getPreferenceData(this.activity).setTmoneyCreditCard(this.cardIndex);
				TMoneyPaymentCardChangeActivity.getPreferenceData(this.activity).commit();
				this.activity.setResult(Activity.RESULT_OK);
				this.activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
				this.activity.finish();
				// 실패
			} else {
				// A non-zero code with a null message shows no dialog, so the screen stays open
				// with no feedback.
				if (response.getResultMsg() != null) {
					UIUtil.singleButtonDialog(this.activity, R.string.dialog_common_network_error_title,
							response.getResultMsg(), false);
				}
			}
			// response 값이 null 일때
		} else {
			UIUtil.singleButtonDialog(this.activity, R.string.dialog_common_network_error_title,
					R.string.dialog_common_network_error_message, false);
		}

	}

	/**
	 * On a transport-level failure the response text is ignored and the generic network error
	 * dialog is shown.
	 */
	@Override
	public void onFailure(final String responseString) {

		UIUtil.singleButtonDialog(this.activity, R.string.dialog_common_network_error_title,
				R.string.dialog_common_network_error_message, false);

	}

}
