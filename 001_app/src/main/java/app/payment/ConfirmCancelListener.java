package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.web.jsbridge.CallBackFunction;

import org.json.JSONObject;

/**
 * The cancel button of a page's confirm dialog: closes it and answers the page with an empty result.
 */
public class ConfirmCancelListener implements DialogInterface.OnClickListener {
	public final ConfirmBridgeHandler host;
	public final CallBackFunction callback;

	public ConfirmCancelListener(ConfirmBridgeHandler host, CallBackFunction callback) {
		this.host = host;
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		host.activity.confirmRequested = false;
		host.activity.resultJson = new JSONObject();
		callback.onCallBack(host.activity.resultJson.toString());
	}
}
