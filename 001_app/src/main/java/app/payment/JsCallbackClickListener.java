package app.payment;

import app.text.StringDecoder;
import android.content.DialogInterface;

import com.brarelia.smartpay.activity.CommonWebViewActivity;
import com.brarelia.smartpay.web.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class JsCallbackClickListener implements DialogInterface.OnClickListener {

	public final ConfirmBridgeHandler host;
	public final CallBackFunction callback;

	public JsCallbackClickListener(ConfirmBridgeHandler host, CallBackFunction callback) {
		this.host = host;
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		resetResponse(host.activity);
		host.activity.confirmRequested = false;
		callback.onCallBack(host.activity.resultJson.toString());
	}

	private void resetResponse(CommonWebViewActivity webViewActivity) {
		webViewActivity.resultJson = new JSONObject();
		try {
			webViewActivity.resultJson.put(StringDecoder.transformInterned("fXe", '\u0006', '\u0005'), StringDecoder.transformInterned("to", '\u00d2', '\0'));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
