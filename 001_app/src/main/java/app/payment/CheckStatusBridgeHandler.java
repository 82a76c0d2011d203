package app.payment;

import app.text.StringDecoder;
import com.brarelia.smartpay.activity.CommonWebViewActivity;
import com.brarelia.smartpay.web.jsbridge.BridgeHandler;
import com.brarelia.smartpay.web.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckStatusBridgeHandler implements BridgeHandler {

    public final CommonWebViewActivity activity;

    public CheckStatusBridgeHandler(CommonWebViewActivity act) {
        activity = act;
    }

    @Override
    public void handler(String data, CallBackFunction function) throws JSONException {
        // 파라미터
        CommonWebViewActivity.setResultJson(activity, new JSONObject(new String(data)));
        int resultCd = Integer.parseInt(activity.resultJson.getString(StringDecoder.transformInterned("", '\u00b3', '\u0005')));

        if (CommonWebViewActivity.isResultValid(activity, resultCd)) {
            JSONObject jObj = new JSONObject();
            jObj.put(StringDecoder.transformInterned("", '\u0086', '\u0003'), StringDecoder.transformInterned("", '\u001d', '\u0002'));
            jObj.put(StringDecoder.transformInterned("", 'u', '\u0001'), StringDecoder.transformInterned("", '!', '\u0001'));
            function.onCallBack(jObj.toString());
        } else {
            JSONObject jObj = new JSONObject();
            jObj.put(StringDecoder.transformInterned("", '\u00b8', '\u0005'), StringDecoder.decode("", '|', '\u0007', '\u0003'));
            jObj.put(StringDecoder.decode("", '\u00bb', '.', '\u0002'), StringDecoder.transformInterned("", '\u00ee', '\u0002'));
            function.onCallBack(jObj.toString());
        }
    }
}
