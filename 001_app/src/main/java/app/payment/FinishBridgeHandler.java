/*
 * Closes the web view activity whenever the page calls this bridge handler.
 */
package app.payment;

import com.brarelia.smartpay.activity.CommonWebViewActivity;
import com.brarelia.smartpay.web.jsbridge.BridgeHandler;
import com.brarelia.smartpay.web.jsbridge.CallBackFunction;

public class FinishBridgeHandler implements BridgeHandler {
    public final CommonWebViewActivity activity;

    public FinishBridgeHandler(CommonWebViewActivity commonWebViewActivity) {
        this.activity = commonWebViewActivity;
    }

    /**
     * Both arguments are ignored and callBackFunction is never invoked, so the page gets no reply.
     */
    public void handler(String str, CallBackFunction callBackFunction) {
        this.activity.finish();
    }
}
