package app.payment;

import app.text.StringDecoder;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.CommonWebViewActivity;
import com.brarelia.smartpay.web.jsbridge.BridgeHandler;
import com.brarelia.smartpay.web.jsbridge.CallBackFunction;

import kr.co.dorrivio.smartpay.common.UIUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmBridgeHandler implements BridgeHandler {
	public final CommonWebViewActivity activity;

	public ConfirmBridgeHandler(CommonWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handler(String data, CallBackFunction function) throws JSONException {
        activity.confirmRequested = true;
        CommonWebViewActivity.confirmCallback = function;
		activity.jsonObjcParam = new JSONObject(new String(data));
		final String msg = activity.jsonObjcParam.getString(StringDecoder.transformInterned("", '\u00e4', '\u0001'));

		if (!msg.isEmpty()) {
			UIUtil.doubleButtonDialog(activity, "", msg, new JsCallbackClickListener(this, function), R.string.ok, new ConfirmCancelListener(this, function), R.string.cancel, true, null, false);
		}
	}
}
