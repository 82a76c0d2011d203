package app.payment;

import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.tmoney.TmoneyPaymentProcessResultActivity;
import com.brarelia.smartpay.renewal.def.Utils;

import kr.co.dorrivio.smartpay.api.response.FanClubAgreeMainResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import app.text.StringCodec;

public class FanClubAgreeCallback implements APICaller.Callback {
    public final TmoneyPaymentProcessResultActivity activity;
    public final APICaller caller;

    public FanClubAgreeCallback(TmoneyPaymentProcessResultActivity activity, APICaller caller) {
        this.activity = activity;
        this.caller = caller;
    }

    @Override
    public void onComplete(int resultCode, String response) {
        caller.showProgressDialog(false);

        final FanClubAgreeMainResponse result = FanClubAgreeMainResponse.parseWithJSON(
                response, FanClubAgreeMainResponse.class);

        if (result != null && result.getResultCode() == 0) {
            SHSmartPay.mpd.setFanclubAgree(StringCodec.transformInterned("", '\u00e8', '\u0005'));

            //설정이 바뀌었음을 알린다.
            SHSmartPay.bNeedUpdateFido = true;
        }

        activity.onBackPressed();
        Utils.appCardServerChange();
    }

    @Override
    public void onFailure(String errorMessage) {
        caller.showProgressDialog(false);
        Utils.appCardServerChange();

        activity.onBackPressed();
    }
}
