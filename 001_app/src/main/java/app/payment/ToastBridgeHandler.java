package app.payment;

import app.text.StringDecoder;
import com.brarelia.smartpay.activity.CommonWebViewActivity;
import com.brarelia.smartpay.web.jsbridge.BridgeHandler;
import com.brarelia.smartpay.web.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class ToastBridgeHandler implements BridgeHandler {
	public final CommonWebViewActivity activity;

	public ToastBridgeHandler(CommonWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handler(String data, CallBackFunction function) throws JSONException {

		activity.jsonObjcParam = new JSONObject(new String(data));
		final String msg = activity.jsonObjcParam.getString(StringDecoder.decode("", 'j', 'w','\u0002'));

		this.activity.showToast(msg, function);
	}
}
