package app.payment;


import app.text.StringDecoder;
import com.brarelia.smartpay.activity.FromExternalAccessActivity;

import kr.co.dorrivio.smartpay.api.response.GetPushMsgResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;

public class PushMsgCallback implements APICaller.Callback {
    public final FromExternalAccessActivity activity;

    public PushMsgCallback(FromExternalAccessActivity activity) {
        try {
            this.activity = activity;
        } catch (Exception ex) {
            throw ex;
        }
    }

    @Override
    public void onComplete(int i, String s) {
        GetPushMsgResponse response = GetPushMsgResponse.parseWithJSON(s, GetPushMsgResponse.class);
        if(response != null && response.getResultCode() == 0) {
            response.getMsgUqeKeyVal();
            response.getMsgSbjtNm();
            response.getMsgTxt();
            response.getCotTp();
            response.getUrlAr();
            String msgTp = response.getMsgTp();
            int trandId = 0;
            if(!response.getTrandID().equals("")) {
                trandId = Integer.valueOf(response.getTrandID()).intValue();
            }
            if(msgTp.equals(StringDecoder.transformInterned("?", '~', '\u0004'))) {
                FromExternalAccessActivity.setTranId(this.activity, trandId);
                this.activity.callGetUfcPayInfo(FromExternalAccessActivity.getTranId(activity));
            }

        }
    }

    @Override
    public void onFailure(String s) {

    }
}
