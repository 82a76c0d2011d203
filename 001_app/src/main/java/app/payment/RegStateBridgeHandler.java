package app.payment;

import app.text.StringDecoder;
import com.brarelia.smartpay.activity.CommonWebViewActivity;
import com.brarelia.smartpay.web.jsbridge.BridgeHandler;
import com.brarelia.smartpay.web.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class RegStateBridgeHandler implements BridgeHandler {
    public final CommonWebViewActivity activity;

    public RegStateBridgeHandler(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, CallBackFunction function) throws JSONException {
        // 요청 JSON의 기능 코드가 일치하면 등록상태를 조회한다
        activity.requestJson = new JSONObject(new String(data));
        String funcCode = activity.requestJson.getString(StringDecoder.decodeWithKey("", 'p', '\u0097', '\u0001'));
        if (StringDecoder.decode("", '\u0086', '\u0005').equals(funcCode)) {
            activity.getRegState(function);
        }
    }
}
