package app.payment;

import app.text.StringDecoder;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.CommonWebViewActivity;
import com.brarelia.smartpay.web.jsbridge.BridgeHandler;
import com.brarelia.smartpay.web.jsbridge.CallBackFunction;

import kr.co.dorrivio.smartpay.common.SRUtil;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 앱 버전정보를 콜백으로 전달
 */
public class VersionHandler implements BridgeHandler {

    public final CommonWebViewActivity activity;

    public VersionHandler(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, CallBackFunction function) throws JSONException {
        function.onCallBack(SHSmartPay.mVersionName);

        String appVer = SRUtil.getVersion(activity.getApplicationContext());

        activity.resultJson = new JSONObject();
        activity.resultJson.put(StringDecoder.decodeWithKeyPair("", '\u00b4', '\u00e4', '\0'),
                StringDecoder.decodeWithKey("", '\u00ee', '\0'));
        activity.resultJson.put(StringDecoder.decodeWithKey("", '\u00fd', '\u0005'), appVer);
        function.onCallBack(activity.resultJson.toString());
    }
}
