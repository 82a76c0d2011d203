package app.payment;

import app.text.StringDecoder;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;
import com.brarelia.smartpay.activity.alliance.AllianceMultiplePayActivity;

import kr.co.dorrivio.smartpay.api.response.GetOtcSpayResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.BitmapDownloaderTask;
import kr.co.dorrivio.smartpay.common.UIUtil;
import kr.co.dorrivio.smartpay.model.Card;

public class OtcSpayCallback implements APICaller.Callback {

	public final AllianceMultiplePayActivity activity;
	public final Card card;

	public OtcSpayCallback(final AllianceMultiplePayActivity activity, final Card card) {

		this.activity = activity;
		this.card = card;

	}

	@Override
	public void onComplete(final int statusCode, final String responseString) {

		final GetOtcSpayResponse response = GetOtcSpayResponse.parseWithJSON(responseString, GetOtcSpayResponse.class);
		// response 값이 정상
		if (response != null) {
			// 성공
			if (response.getResultCode() == 0) {
				BitmapDownloaderTask.download(this.activity, this.card.getCardImgURL(), this.activity.ivCardImg,
						R.drawable.appcard_blank, true);
				this.activity.tv_card_number.setText(this.card.getCardNum());
				AllianceMultiplePayActivity.setCardNick(this.activity, this.card.getCardNick());
				this.activity.tv_card_nick_name.setText(this.card.getCardNick());
				AllianceMultiplePayActivity.showOtcCode(this.activity, response);
				// 실패
			}
            else
            {
			    AllianceMultiplePayActivity.getApiCaller(this.activity).showProgressDialog(false);
				// 0 이외의 에러 값 비교
				if (response.getResultCode() == 7101) {
					AllianceMultiplePayActivity.errorProcess_7101(this.activity, AllianceMultiplePayActivity.class.getSimpleName(), false);
				} else if (response.getResultCode() == 7102) {
					this.activity.errorProcess_7102(AllianceMultiplePayActivity.class.getSimpleName(), false);
				} else if (response.getResultCode() == 4201) {
					// 결제비밀번호 오류 횟수 확인 (오늘 3회, 누적 5회)
					if (response.getErrCntToday() != 3 && response.getErrCnt() != 5) {
						// 결제비밀번호 오류 횟수 표시
						final String errMsg = this.activity.getString(R.string.dialog_pwd_error_msg1, response
								.getResultMsg(), response.getErrCntToday(), response.getErrCnt());
						UIUtil.singleButtonDialog(this.activity, R.string.dialog_payment_pwd, errMsg,
								new DialogDismissListener3(this), false);
					} else {
						AllianceMultiplePayActivity.showPasswordLocked(this.activity, PaymentInfoAuthActivity.class.getSimpleName(), false);
					}
				} else if (response.getResultMsg() != null) {
					String message = response.getResultMsg();
					if (message.contains(StringDecoder.decode("", 'ó', '/', '\u0003'))) {
						message = StringDecoder.transformInterned("", '\u0087', '\u0003')
								+ response.getResultCode() + StringDecoder.decode("", '\u0016', '\u00a9', '\u0001');
					}
					UIUtil.singleButtonDialog(this.activity, R.string.dialog_err_payment_pwd, message, false);
				}
			}
			// response 값이 null 일때
		} else {
			AllianceMultiplePayActivity.getApiCaller(this.activity).showProgressDialog(false);
			UIUtil.singleButtonDialog(this.activity, R.string.dialog_common_network_error_title,
					R.string.dialog_common_network_error_message, false);
		}

	}

	@Override
	public void onFailure(final String responseString) {

		AllianceMultiplePayActivity.getApiCaller(this.activity).showProgressDialog(false);
		final String errorMessage = this.activity.getString(R.string.dialog_common_network_error_message)
				+ StringDecoder.transformInterned("", '\u001c', '\u0002') + responseString + StringDecoder.transformInterned("", 'µ', '\u0005');
		UIUtil.singleButtonDialog(this.activity, R.string.dialog_common_network_error_title, errorMessage, false);

	}

}
