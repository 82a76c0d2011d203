package com.brarelia.smartpay.activity.tmoney;

import com.brarelia.smartpay.R;

import kr.co.dorrivio.smartpay.api.response.ListBrareLiaResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.UIUtil;

import app.text.StringDecoder;

public class CardListCallback implements APICaller.Callback {
    public final TmoneyPrepaidGiftActivity activity;

    public CardListCallback(TmoneyPrepaidGiftActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(String msg) {
        TmoneyPrepaidGiftActivity.getApiCaller(this.activity).showProgressDialog(false);
        UIUtil.singleButtonDialog(this.activity, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message, new CardListFailureDialogListener(this), false);
    }

    @Override
    public void onComplete(int statusCode, String body) {
        ListBrareLiaResponse response = ListBrareLiaResponse.parseWithJSON(body, ListBrareLiaResponse.class);
        L.e(TmoneyPrepaidGiftActivity.LOG_TAG, new StringBuilder(StringDecoder.transformInterned("", '\u00ab', '\u0002')).append(this.activity.tvtmoneysubfee).toString());
        if (response != null) {
            switch (response.getResultCode()) {
                case 0:
                    if (response.getCardList().size() != 0) {
                        this.activity.setSpinnerForCardList(response);
                        return;
                    } else {
                        L.p(TmoneyPrepaidGiftActivity.TAG, StringDecoder.transformInterned("", 'i', '\u0000'));
                        this.activity.dialogNoCardList();
                        return;
                    }
                default:
                    TmoneyPrepaidGiftActivity.getApiCaller(this.activity).showProgressDialog(false);
                    if (response.getResultMsg() != null) {
                        UIUtil.singleButtonDialog(this.activity, R.string.dialog_common_network_error_title, response.getResultMsg(), new CardListResultMessageDialogListener(this), false);
                        return;
                    }
                    return;
            }
        }
        TmoneyPrepaidGiftActivity.getApiCaller(this.activity).showProgressDialog(false);
        UIUtil.singleButtonDialog(this.activity, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message, new CardListEmptyDialogListener(this), false);
    }
}
