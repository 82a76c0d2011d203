/*
 * Routes a JavaScript bridge call to the web view activity's appInit, passing the page data and
 * reply callback unchanged.
 */
package app.payment;

import com.brarelia.smartpay.activity.CommonWebViewActivity;
import com.brarelia.smartpay.web.jsbridge.BridgeHandler;
import com.brarelia.smartpay.web.jsbridge.CallBackFunction;

public class AppInitBridgeHandler implements BridgeHandler {
    public final CommonWebViewActivity activity;

    public AppInitBridgeHandler(CommonWebViewActivity commonWebViewActivity) {
        this.activity = commonWebViewActivity;
    }

    /**
     * Nothing is checked here, so handling of null or empty data and any reply are left to
     * appInit.
     */
    public void handler(String data, CallBackFunction function) {
        this.activity.appInit(data, function);
    }
}
