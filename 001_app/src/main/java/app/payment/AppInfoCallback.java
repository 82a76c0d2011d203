package app.payment;

import app.text.StringDecoder;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.CommonWebViewActivity;
import com.brarelia.smartpay.web.jsbridge.CallBackFunction;

import kr.co.dorrivio.smartpay.api.response.ReqAppInfoResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.UIUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfoCallback implements APICaller.Callback {
    public final CallBackFunction callback;
    public final CommonWebViewActivity activity;

    public AppInfoCallback(CommonWebViewActivity activity, CallBackFunction callBackFunction) {
        this.activity = activity;
        this.callback = callBackFunction;
    }

    @Override
    public void onComplete(int code, String str) {
        ReqAppInfoResponse vo = ReqAppInfoResponse.parseWithJSON(str, ReqAppInfoResponse.class);
        if(vo != null)
        {
            if(vo.getResultCode() == 0)
            {
                SHSmartPay.nPublicKey = vo.getPublicKey();
                RsaKeyManager.setServerKeys(vo.getPubKeyMod(), vo.getPubKeyExp());
                if(callback != null) {
                    activity.resultJson = new JSONObject();
                    try {
                        activity.resultJson.put(StringDecoder.decodeWithKey("", '\u008e', '\u0002'),
                                StringDecoder.decodeWithKey("", '9', '\u0003'));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    callback.onCallBack(activity.resultJson.toString());
                }
                activity.gotoMain();
            }
            else
            {
                String errMsg = vo.getResultMsg();
                UIUtil.singleButtonDialog(activity, StringDecoder.decodeWithKeyPair("", '\u00ae', '\u00e4', '\u0002'),
                        errMsg, new FinishOnDialogClickListener(this), false);
            }
        }
        else
        {
            UIUtil.singleButtonDialog(activity, StringDecoder.decodeWithKeyPair("", '\u00ea', '\u00e9', '\0'),
                    StringDecoder.decodeWithKey("", '9', '\u0004'), new FinishHolderClickListener(this), false);
        }
    }

    @Override
    public void onFailure(String arg1) {
        activity.handleFailure();
    }
}
