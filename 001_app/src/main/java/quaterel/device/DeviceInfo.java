package quaterel.device;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The phone's identifiers as the telephony service reports them (READ_PHONE_STATE).
 */
public final class DeviceInfo {

	private DeviceInfo() {
	}

	public static String getIccid(Context context) throws Exception {
		return telephony(context).getSimSerialNumber();
	}

	public static String getImei(Context context) throws Exception {
		return telephony(context).getDeviceId();
	}

	public static String getImsi(Context context) throws Exception {
		return telephony(context).getSubscriberId();
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
}
