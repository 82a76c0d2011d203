package com.brarelia.smartpay.activity.tmoney;

import java.util.ArrayList;

import com.brarelia.smartpay.R;

import kr.co.dorrivio.smartpay.api.response.TmoneyGetGiftHistoryResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.UIUtil;
import kr.co.dorrivio.smartpay.model.TmoneyGiftListInfo;

/** The server's answer to the gift history asked for between the gift screen's two dates. */
public class GiftHistoryCallback implements APICaller.Callback {
	public final TmoneyPrepaidGiftActivity activity;

	public GiftHistoryCallback(TmoneyPrepaidGiftActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(int statusCode, String body) {
		TmoneyGetGiftHistoryResponse response = TmoneyGetGiftHistoryResponse.parseWithJSON(body, TmoneyGetGiftHistoryResponse.class);
		if (response == null) {
			UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message, false);
		} else if (response.getResultCode() != 0) {
			if (response.getResultMsg() != null) {
				UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title, response.getResultMsg(), false);
			}
		} else {
			activity.setGiftHistory(response.getListUfcHis() == null ? new ArrayList<TmoneyGiftListInfo>() : response.getListUfcHis());
		}
	}

	@Override
	public void onFailure(String message) {
		UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message, false);
	}
}
