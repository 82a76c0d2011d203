/*
 * Dispatches messages for FromExternalAccessActivity by msg.what: 10 runs checkRooting, 20
 * initV3MobilePlus, 50 doNothingStep and 60 requestAppInfo, while other codes do nothing. The
 * activity is held weakly, so once it is collected, later messages are dropped.
 */
package app.payment;

import android.os.Handler;
import android.os.Message;

import com.brarelia.smartpay.activity.FromExternalAccessActivity;

import java.lang.ref.WeakReference;

public class ExternalAccessHandler extends Handler {
	public WeakReference<FromExternalAccessActivity> activityRef;

	public ExternalAccessHandler(FromExternalAccessActivity activity) {
		activityRef = new WeakReference<FromExternalAccessActivity>(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		FromExternalAccessActivity activity = activityRef.get();

		if (activity != null) {
			switch (msg.what) {
				case 10:
					activity.checkRooting();
					break;
				
				case 20:
					FromExternalAccessActivity.initV3MobilePlus(activity);
					break;
				
				case 50:
					FromExternalAccessActivity.doNothingStep(activity);
					break;
				
				case 60:
					// Falls through into default, which only breaks.
					FromExternalAccessActivity.requestAppInfo(activity);
				
				default:
					break;
			}

			// Reached only while the activity is still alive.
			super.handleMessage(msg);
		}
	}
}
