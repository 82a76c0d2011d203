package kr.co.dorrivio.smartpay.api;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import com.brarelia.appcard.exceptions.SCException;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A request whose body travels encrypted. The key is the device's ANDROID_ID twice, cut or padded
 * to 32 characters with '0' (as the app's AES32 keys are made); the body is AES/CBC/PKCS5 with a
 * zero IV, Base64. The server finds the key from the device id sent beside the body and answers
 * in the same form; {@link #decryptReply} reads that answer.
 */
public abstract class Appcard_SecureAPIRequest extends Appcard_APIRequest {

	public static final String PARAM_DEVICE_ID = "deviceId";
	public static final String PARAM_ENC_DATA = "encData";

	private static final int KEY_LEN = 32;
	private static final Charset UTF8 = Charset.forName("UTF-8");

	private transient String deviceId;
	private transient byte[] sessionKey;

	public Appcard_SecureAPIRequest(Context context) throws SCException {
		super(context);
		if (context == null) {
			throw new SCException("no context for the secure request");
		}
		deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (deviceId == null) {
			deviceId = "";
		}
		sessionKey = makeKey(deviceId);
	}

	public String getDeviceId() {
		return deviceId;
	}

	/** The key for a device id: the id twice, cut or padded to 32 characters with '0'. */
	public static byte[] makeKey(String deviceId) {
		StringBuilder sb = new StringBuilder(deviceId).append(deviceId);
		while (sb.length() < KEY_LEN) {
			sb.append('0');
		}
		return sb.substring(0, KEY_LEN).getBytes(UTF8);
	}

	public static String encrypt(byte[] key, String plain) throws SCException {
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
			return Base64.encodeToString(cipher.doFinal(plain.getBytes(UTF8)), Base64.NO_WRAP);
		} catch (Exception e) {
			throw new SCException("encrypt failed: " + e.getMessage(), e);
		}
	}

	public static String decrypt(byte[] key, String enc) throws SCException {
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
			return new String(cipher.doFinal(Base64.decode(enc, Base64.NO_WRAP)), UTF8);
		} catch (Exception e) {
			throw new SCException("decrypt failed: " + e.getMessage(), e);
		}
	}

	/** The exposed fields as JSON, encrypted with this device's key. */
	public String encryptBody() throws SCException {
		return encrypt(sessionKey, toJSON());
	}

	/** Reads a reply of the form {"encData": "..."}; a reply without encData is returned as it is. */
	public String decryptReply(String body) throws SCException {
		if (body == null) {
			return null;
		}
		try {
			org.json.JSONObject obj = new org.json.JSONObject(body);
			if (!obj.has(PARAM_ENC_DATA)) {
				return body;
			}
			return decrypt(sessionKey, obj.getString(PARAM_ENC_DATA));
		} catch (org.json.JSONException e) {
			throw new SCException("bad reply: " + e.getMessage(), e);
		}
	}
}
