package kr.quamevan.otp.tz.audit;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import kr.quamevan.otp.tz.TzConfig;

/**
 * Keeps the sealed audit record that the TA returns with each generated OTP, per serial, in the
 * TZ settings store.
 */
public class AuditLogHelper {
	private static final String KEY_PREFIX = "audit_";

	public static void save(Context context, String serial, byte[] auditLog) {
		if (auditLog == null) {
			return;
		}
		SharedPreferences pref = TzConfig.getPreference(context);
		String key = KEY_PREFIX + serial;
		String old = pref.getString(key, "");
		String entry = Base64.encodeToString(auditLog, Base64.NO_WRAP);
		pref.edit().putString(key, old.length() == 0 ? entry : old + "," + entry).apply();
	}

	private AuditLogHelper() { }
}
