package app.payment;

import app.text.StringDecoder;

import android.content.Intent;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.alliance.AllianceMultiplePayActivity;

import kr.co.dorrivio.smartpay.api.response.AmoreGetMemNumResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.UIUtil;

public class AlliancePayCallback implements APICaller.Callback {
    public final AllianceMultiplePayActivity activity;

    public AlliancePayCallback(AllianceMultiplePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(int reqCode, String json) {
        try {
            new Intent();
            AmoreGetMemNumResponse response = AmoreGetMemNumResponse.parseWithJSON(json, AmoreGetMemNumResponse.class);
            if (response != null) {
                if (response.getResultCode() == 0) {
                    this.activity.onMemNumResponse(response);
                    return;
                }
                try {
                    if (response.getResultMsg() != null) {
                        try {
                            UIUtil.singleButtonDialog(this.activity, R.string.register_card, response.getResultMsg(), false);
                            return;
                        } catch (Exception e2) {
                            throw e2;
                        }
                    }
                    return;
                } catch (Exception e3) {
                    throw e3;
                }
            }
            try {
                UIUtil.singleButtonDialog(this.activity, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message, false);
            } catch (Exception e4) {
                throw e4;
            }
        } catch (Exception e5) {
            throw e5;
        }
    }

    @Override
    public void onFailure(String errMsg) {
        String strMessage = this.activity.getString(R.string.dialog_common_network_error_message);
        UIUtil.singleButtonDialog(this.activity, R.string.dialog_common_network_error_title,
                strMessage + StringDecoder.transformInterned("%", '|', '\u0003') + errMsg
                + StringDecoder.transformInterned("%", ')', '\u0004'), false);
    }
}
