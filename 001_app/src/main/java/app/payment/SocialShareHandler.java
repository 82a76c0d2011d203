/*
 * Routes a web bridge share request to the hosting activity's socialShare, passing along the raw
 * data and the callback.
 */
package app.payment;

import com.brarelia.smartpay.activity.CommonWebViewActivity;
import com.brarelia.smartpay.web.jsbridge.BridgeHandler;
import com.brarelia.smartpay.web.jsbridge.CallBackFunction;

import org.json.JSONException;

public class SocialShareHandler implements BridgeHandler {
   public final CommonWebViewActivity activity;

   public SocialShareHandler(CommonWebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handler(String data, CallBackFunction function) throws JSONException {
      // Stored in a static field before socialShare runs, so a later request overwrites the
      // earlier callback.
      CommonWebViewActivity.socialShareCallback = function;
      this.activity.socialShare(data, function);
   }
}
