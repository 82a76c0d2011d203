/*
 * Passes the raw request data and the callback function unchanged to the web view activity's
 * getPhoneNmList; a JSONException thrown there is not caught and propagates out of handler.
 */
package app.payment;

import com.brarelia.smartpay.activity.CommonWebViewActivity;
import com.brarelia.smartpay.web.jsbridge.BridgeHandler;
import com.brarelia.smartpay.web.jsbridge.CallBackFunction;

import org.json.JSONException;

public class PhoneNumberBridgeHandler implements BridgeHandler {
    public final CommonWebViewActivity activity;

    public PhoneNumberBridgeHandler(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, CallBackFunction function) throws JSONException {
        // 휴대전화번호 리스트 호출
        activity.getPhoneNmList(data, function);
    }
}
