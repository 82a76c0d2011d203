package kr.co.dorrivio.smartpay.common.sms;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.telephony.SmsManager;

import com.brarelia.appcard.Callback;

/**
 * Sends one SMS and tells the callback the result code that the system reports for the send.
 */
public class SendSMS {

	private static final String ACTION_SENT = SendSMS.class.getName() + ".SENT";

	/**
	 * @param flag passed on by the callers (whether the result is kept, or the text left plain);
	 *             the send itself is the same either way
	 */
	public static void sendSMS(Context context, String destination, final String text, boolean flag,
			final Callback callback) {
		final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		PendingIntent sent = PendingIntent.getBroadcast(app, 0, new Intent(ACTION_SENT).setPackage(app.getPackageName()),
				PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
		if (callback != null) {
			BroadcastReceiver receiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context c, Intent intent) {
					app.unregisterReceiver(this);
					callback.onComplete(getResultCode(), text);
				}
			};
			if (Build.VERSION.SDK_INT >= 33) {
				app.registerReceiver(receiver, new IntentFilter(ACTION_SENT), Context.RECEIVER_NOT_EXPORTED);
			} else {
				app.registerReceiver(receiver, new IntentFilter(ACTION_SENT));
			}
		}
		SmsManager.getDefault().sendTextMessage(destination, null, text, sent, null);
	}
}
