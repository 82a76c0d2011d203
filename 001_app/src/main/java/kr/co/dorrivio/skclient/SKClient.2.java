package kr.co.dorrivio.skclient;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.Time;

import com.chilkatsoft.a_2;

import kr.co.dorrivio.skclient.exceptions.SKException;

import org.json.JSONException;
import org.json.JSONObject;

import quaterel.codec.ByteEncoder;
import quaterel.crypto.HashDigest;
import quaterel.log.Logger2;

public class SKClient {
	private static String clientKey = "";

	private Context context = null;
	private String accessToken = null;
	private String encryptedKey = null;
	private String deviceId = null;

	private boolean initialized = false;
	private boolean debug = false;
	private boolean loggedIn = false;

	public SKClient(Context context) throws SKException {
		this.context = context;
		Logger2.enabled = false;

		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);
		if (pref == null)
			throw new SKException(AesStringDecryptor.decrypt(""));

		if (!loadCredentials(pref)) {
			SharedPreferences.Editor edit = pref.edit();
			edit.remove(AesStringDecryptor.decrypt(""));
			edit.remove(AesStringDecryptor.decrypt(""));
			edit.remove(AesStringDecryptor.decrypt(""));
			edit.commit();

			// Nothing stored yet: fall back to built-in values
			accessToken = encryptAES(AesStringDecryptor.decrypt(""),
					AesStringDecryptor.decrypt(""));
			encryptedKey = encryptAES(AesStringDecryptor.decrypt(""),
					AesStringDecryptor.decrypt(""));
			deviceId = encryptAES(AesStringDecryptor.decrypt(""),
					AesStringDecryptor.decrypt(""));
			initialized = false;

			try {
				verifyLicense(encryptedKey, deviceId);
			} catch (Exception e) {
				if (debug)
					e.printStackTrace();
				throw new SKException(AesStringDecryptor.decrypt(""));
			}
		} else {
			initialized = true;
			try {
				verifyLicense(encryptedKey, deviceId);
			} catch (Exception e) {
				if (debug)
					e.printStackTrace();
				throw new SKException(AesStringDecryptor.decrypt(""));
			}
		}
	}
	
	private String getTimestamp() {
		Time time;
		String timestamp;

		time = new Time();
		time.switchTimezone(AesStringDecryptor.decrypt(""));
		time.setToNow();
		timestamp = time
				.format(loggedIn ? AesStringDecryptor.decrypt("")
						: AesStringDecryptor.decrypt(""));

		return timestamp;
	}

	private static String buildDeviceId(Context context) {
		String deviceId = null;

		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(AesStringDecryptor.decrypt(""));
		WifiManager wifi = (WifiManager) context
				.getSystemService(AesStringDecryptor.decrypt(""));
		String androidID = Settings.Secure.getString(context
				.getContentResolver(), AesStringDecryptor.decrypt(""));

		if (tm != null) {
			String deviceID = "" + tm.getDeviceId();
			HashDigest md = new HashDigest();
			md.update(deviceID.getBytes(), 0, deviceID.getBytes().length);
			byte[] digest = new byte[16];
			md.doFinal(digest, 0);
			deviceId = androidID + AesStringDecryptor.decrypt("")
					+ new String(ByteEncoder.encode(digest));
		} else if (wifi != null) {
			String deviceID = wifi.getConnectionInfo().getMacAddress();
			HashDigest md = new HashDigest();
			md.update(deviceID.getBytes(), 0, deviceID.getBytes().length);
			byte[] digest = new byte[16];
			md.doFinal(digest, 0);
			deviceId = androidID + AesStringDecryptor.decrypt("")
					+ new String(ByteEncoder.encode(digest));
		} else {
			deviceId = androidID + AesStringDecryptor.decrypt("");
		}

		return deviceId;
	}
	
	private static String buildRequestJson(Context context, String userId) throws SKException {
		JSONObject json = new JSONObject();
		PreferenceManager.getDefaultSharedPreferences(context);
		String encKey = loadPreferenceValue(context, AesStringDecryptor.decrypt(""), AesStringDecryptor.decrypt(""));
		String encUserId = loadPreferenceValue(context, AesStringDecryptor.decrypt(""), AesStringDecryptor.decrypt(""));
		String encCredentials = loadPreferenceValue(context, AesStringDecryptor.decrypt(""), AesStringDecryptor.decrypt(""));
		a_2 aes = new a_2();
		
		if (!aes.a(AesStringDecryptor.decrypt(""))) {
			throw new IllegalStateException(AesStringDecryptor.decrypt("") + aes.b());
		}
		
		if (!aes.d(String.format(AesStringDecryptor.decrypt(""),
				encUserId, encCredentials))) {
			throw new IllegalArgumentException(AesStringDecryptor.decrypt("")
					+ aes.b());
		}
		aes.c(AesStringDecryptor.decrypt(""));
		aes.b(AesStringDecryptor.decrypt(""));
        
		try {
			Time time = new Time();
			time.switchTimezone(AesStringDecryptor.decrypt(""));
			time.setToNow();

			String timestamp = time.format(AesStringDecryptor.decrypt(""));

			String key = decryptAES(AesStringDecryptor.decrypt(""), encKey);
			String dataKey = String.format(AesStringDecryptor.decrypt(""), key)
					+ AesStringDecryptor.decrypt("")+timestamp;

			Logger2.v(AesStringDecryptor.decrypt(""), AesStringDecryptor.decrypt("")+AesStringDecryptor.decrypt(""));

			json.put(AesStringDecryptor.decrypt(""), decryptAES(AesStringDecryptor.decrypt(""), encKey));
			json.put(AesStringDecryptor.decrypt(""),
					aes.a(dataKey, false));
			
			if (userId != null && !userId.equalsIgnoreCase(""))
				json.put(AesStringDecryptor.decrypt(""), encryptAES(dataKey, userId));
		
		} catch (JSONException e) {
			throw new SKException(AesStringDecryptor.decrypt(""));
		}

		return json.toString();
	}
}
