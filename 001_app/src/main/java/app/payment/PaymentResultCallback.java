package app.payment;

import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.PaymentProcessResultActivity;
import com.brarelia.smartpay.renewal.def.Utils;

import kr.co.dorrivio.smartpay.api.response.FanClubAgreeMainResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;

import app.text.StringDecoder;

public class PaymentResultCallback implements APICaller.Callback {
    public final PaymentProcessResultActivity activity;
    public final APICaller caller;

    public PaymentResultCallback(PaymentProcessResultActivity activity, APICaller caller) {
        try {
            this.activity = activity;
            this.caller = caller;
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void onComplete(int reqcode, String json) {
        try {
            this.caller.showProgressDialog(false);
            FanClubAgreeMainResponse response = FanClubAgreeMainResponse.parseWithJSON(json, FanClubAgreeMainResponse.class);
            if (response != null && response.getResultCode() == 0) {
                try {
                    SHSmartPay.mpd.setFanclubAgree(StringDecoder.transformInterned("", '\u00dc', '\u0004'));
                    SHSmartPay.bNeedUpdateFido = true;
                } catch (Exception e) {
                    throw e;
                }
            }
            try {
                this.activity.onBackPressed();
                try {
                    Utils.appCardServerChange();
                } catch (Exception e2) {
                    throw e2;
                }
            } catch (Exception e3) {
                throw e3;
            }
        } catch (Exception e4) {
            throw e4;
        }
    }

    @Override
    public void onFailure(String errMsg) {
        try {
            this.caller.showProgressDialog(false);
            Utils.appCardServerChange();
            this.activity.onBackPressed();
        } catch (Exception e) {
            throw e;
        }
    }
}
