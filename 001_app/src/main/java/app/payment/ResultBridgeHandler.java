package app.payment;

import app.text.StringDecoder;
import com.brarelia.smartpay.activity.CommonWebViewActivity;
import com.brarelia.smartpay.web.jsbridge.BridgeHandler;
import com.brarelia.smartpay.web.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultBridgeHandler implements BridgeHandler {

    public final CommonWebViewActivity activity;

    public ResultBridgeHandler(CommonWebViewActivity act) {
        activity = act;
    }

    @Override
    public void handler(String data, CallBackFunction function) throws JSONException {
        String result = activity.getRequestParam();
        CommonWebViewActivity.setResultJson(activity, new JSONObject());

        if (result.contains(StringDecoder.decode("", '\u00ef', '%', '\u0003'))) {
            activity.resultJson.put(StringDecoder.transformInterned("", '1', '\u0001'), result);
        } else {
            activity.resultJson.put(StringDecoder.transformInterned("map", '=', '\u0002'), StringDecoder.transformInterned("", '\u00cb', '\u0002'));
            activity.resultJson.put(StringDecoder.transformInterned("", 'e', '\u0003'), result);
        }

        function.onCallBack(activity.resultJson.toString());
    }
}
