package m.client.push.library.mqtt;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import m.client.push.library.common.PushConstants;
import m.client.push.library.common.PushLog;
import m.client.push.library.service.UPNSService;
import m.client.push.library.utils.PushUtils;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives what the UPNS broker sends on the device's topic and hands each message to the app
 * as the UPNS_MESSAGE_ARRIVED broadcast, the way GCMIntentService does for GCM.
 */
public class UPNSCallback implements MqttCallback {

	private static final String TAG = UPNSCallback.class.getSimpleName();

	/** When the broker was last heard from (a message or a ping). */
	private static long lastActivity = System.currentTimeMillis();

	private final Context mContext;

	public UPNSCallback(Context context) {
		mContext = context;
	}

	static void touch() {
		lastActivity = System.currentTimeMillis();
	}

	/** True when the broker has not been heard from for at least the given milliseconds. */
	public static boolean checkPingTime(long interval) {
		return System.currentTimeMillis() - lastActivity >= interval;
	}

	@Override
	public void connectionLost(Throwable cause) {
		PushLog.d(TAG, "[UPNSCallback] connectionLost: " + cause);
		UPNSService.actionReconnect(mContext);
	}

	@Override
	public void messageArrived(String topic, MqttMessage message) throws Exception {
		touch();
		final byte[] payload = message.getPayload();
		final String jsonString = new String(payload, "UTF-8");
		PushLog.d(TAG, "[UPNSCallback] messageArrived topic: " + topic + " payload: " + jsonString);

		// The payload must be a JSON object; anything else is dropped.
		try {
			new JSONObject(jsonString);
		} catch (JSONException e) {
			PushLog.e(TAG, "[UPNSCallback] not a JSON message, dropped");
			return;
		}

		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				String packageName = mContext.getPackageName();
				Intent intent = new Intent(packageName + PushConstants.ACTION_UPNS_MESSAGE_ARRIVED);
				intent.setPackage(packageName);
				intent.putExtra("JSON", PushUtils.convertStandardJSONString(jsonString));
				intent.putExtra("PSID", PushUtils.getStringFromStorage("UPNS_PSID", mContext));
				intent.putExtra("ORIGINAL_PAYLOAD_STRING", jsonString);
				intent.putExtra("ORIGINAL_PAYLOAD_BYTES", payload);
				if (PushUtils.higherVersion3dot1())
					intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
				mContext.sendBroadcast(intent);
			}
		});
	}

	@Override
	public void deliveryComplete(IMqttDeliveryToken token) {
		PushLog.d(TAG, "[UPNSCallback] deliveryComplete");
	}
}
