package app.payment;

import app.text.StringDecoder;
import com.brarelia.smartpay.activity.CommonWebViewActivity;
import com.brarelia.smartpay.web.jsbridge.BridgeHandler;
import com.brarelia.smartpay.web.jsbridge.CallBackFunction;

import org.json.JSONObject;

public class FlagBridgeHandler implements BridgeHandler {
	public final CommonWebViewActivity activity;

	public FlagBridgeHandler(CommonWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handler(String data, CallBackFunction function) {
		try {
			activity.jsonObjcParam = new JSONObject(new String(data));
			final String flag = activity.jsonObjcParam.getString(StringDecoder.transformInterned("", '\u008f', '\u0000'));
			if (flag.equals(StringDecoder.transformInterned("", 'b', '\u0002'))) {
                activity.bridgeFlag = true;
			} else {
                activity.bridgeFlag = false;
			}
		} catch (Exception e) {
			// ignore
		}
	}
}
