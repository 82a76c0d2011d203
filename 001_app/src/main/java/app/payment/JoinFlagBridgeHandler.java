/*
 * A JavaScript bridge handler that forwards each call's data string and CallBackFunction unchanged
 * to CommonWebViewActivity.joinFlag. It holds no state besides the activity reference.
 */
package app.payment;

import com.brarelia.smartpay.activity.CommonWebViewActivity;
import com.brarelia.smartpay.web.jsbridge.BridgeHandler;
import com.brarelia.smartpay.web.jsbridge.CallBackFunction;

public class JoinFlagBridgeHandler implements BridgeHandler {
    public final CommonWebViewActivity activity;

    public JoinFlagBridgeHandler(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        this.activity.joinFlag(data, function);
    }
}
