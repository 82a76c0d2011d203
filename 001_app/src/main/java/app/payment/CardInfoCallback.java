package app.payment;

import app.text.StringDecoder;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;
import com.brarelia.smartpay.activity.kyobobook.KyoboMultiplePayActivity;

import kr.co.dorrivio.smartpay.api.response.GetOtcSpayResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.BitmapDownloaderTask;
import kr.co.dorrivio.smartpay.common.UIUtil;
import kr.co.dorrivio.smartpay.model.Card;

public class CardInfoCallback implements APICaller.Callback {

	public final KyoboMultiplePayActivity activity;
	public final Card card;

	public CardInfoCallback(KyoboMultiplePayActivity activity, Card card) {
		this.activity = activity;
		this.card = card;
	}
	
	@Override
	public void onComplete(int responseCode, String response) {

		GetOtcSpayResponse info = GetOtcSpayResponse.parseWithJSON(response, GetOtcSpayResponse.class);
			if(info != null) {
				if (info.getResultCode() != 0) {
					this.activity.progressHelper.showProgressDialog(false);

					if(info.getResultCode() == 7101) {

						KyoboMultiplePayActivity.errorProcess_7101(this.activity, KyoboMultiplePayActivity.class.getSimpleName(), false);

					} else if(info.getResultCode() == 7102) {

						this.activity.errorProcess_7102(KyoboMultiplePayActivity.class.getSimpleName(), false);

					} else if (info.getResultCode() == 4201) {

						if (info.getErrCntToday() == 3 || info.getErrCnt() == 5) {

							this.activity.errorProcess_7101(PaymentInfoAuthActivity.class.getSimpleName(), false);

						} else {

							String msg = this.activity.getString(R.string.dialog_pwd_error_msg1,
									info.getResultMsg(),
									info.getErrCntToday(),
									info.getErrCnt());
							UIUtil.singleButtonDialog(this.activity,
									R.string.dialog_payment_pwd,
									msg,
									new DismissOnlyListener2(this),
									false);
						}

					} else {

						if(info.getResultMsg() != null) {

							String msg = info.getResultMsg();

							if(msg.contains(StringDecoder.transformInterned("", '\u0001', '\0'))){
								msg = StringDecoder.decode("", 'Y', '\u00fa', '\u0003') + info.getResultCode() + StringDecoder.transformInterned("", '\u00d4', '\u0002');
							}

							UIUtil.singleButtonDialog(this.activity,
														R.string.dialog_err_payment_pwd,
														msg,
														false);
						}

					}

					return;
				} else {

					BitmapDownloaderTask.download(activity, card.getCardImgURL(), activity.ivCardImg, R.drawable.appcard_blank, true);

					activity.tv_card_number.setText(card.getCardNum());

					KyoboMultiplePayActivity.setCardNick(this.activity, card.getCardNick());
					activity.tv_card_nick_name.setText(card.getCardNick());

					activity.showResponse(info);
				}

			} else {
				this.activity.progressHelper.showProgressDialog(false);
				UIUtil.singleButtonDialog(this.activity, 
						R.string.dialog_common_network_error_title, 
						R.string.dialog_common_network_error_message, 
						false);
			}
	}
	
	@Override
	public void onFailure(String errmsg) {
		this.activity.progressHelper.showProgressDialog(false);

		UIUtil.singleButtonDialog(this.activity, 
			R.string.dialog_common_network_error_title, 
			this.activity.getString(R.string.dialog_common_network_error_message)+StringDecoder.transformInterned("", '\u00dc', '\u0002')+errmsg+StringDecoder.transformInterned("", '\u00ea', '\u0005'),
			false);
	}
}
