/*
 * Keeps key material in the default SharedPreferences, encrypted through AesEngine, and builds
 * time-stamped encrypted payloads and SMS texts from it. exec turns a string action name into an
 * Action through the ACTIONS table and dispatches on it. Other public methods give direct access
 * to storage, encryption, device identifiers and SMS sending. The payload actions throw
 * SCException when the preferences they read are absent, so a store step has to run before them.
 * generateAuthInfo writes device identifiers as a JSON preference, and sendSMSForSH reads a stored
 * JSON preference with five identifier fields, digests them into an SMS text, sends it and then
 * removes a preference. The static flags debugEnabled, logEnabled and perfEnabled gate extra
 * logging, and logEnabled is copied into the global Logger2.enabled by getEncPayload and
 * sendSMSForSH.
 */
package com.brarelia.appcard.quaterel;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.Time;
import android.util.Log;

import com.brarelia.appcard.Callback;
import com.brarelia.appcard.exceptions.SCException;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import kr.co.dorrivio.skclient.exceptions.SKException;
import kr.co.dorrivio.smartpay.common.sms.SendSMS;

import org.json.JSONException;
import org.json.JSONObject;

import quaterel.codec.PayloadEncoder;
import quaterel.crypto.AesEngine;
import quaterel.digest.DeviceIdDigest;
import quaterel.digest.PayloadDigest;
import quaterel.encoding.B64Encoder;
import quaterel.encoding.SmsEncoder;
import quaterel.log.Logger2;

public class QuateRel {

	/**
	 * Tag passed to every Log and Logger2 call in this class that takes one; it is not final,
	 * though nothing here reassigns it.
	 */
	private static String TAG = QuateRel.class.getSimpleName();

	/**
	 * Copied into the global Logger2.enabled at the start of getEncPayload and sendSMSForSH, so
	 * changing it takes effect at the next call of either.
	 */
	private static boolean logEnabled = false;

	/**
	 * When true, decryptAES logs its raw input, generateAuthInfo logs the collected map and stored
	 * JSON, and encryptWithTranKey and getEncPayload log the exceptions they would otherwise
	 * swallow.
	 */
	private static boolean debugEnabled = false;

	/**
	 * When true, getEncPayload logs how many nanoseconds it took.
	 */
	private static boolean perfEnabled = false;

	/**
	 * Public key names for callers; none of these SK_KEY_ constants is referenced elsewhere in
	 * this class.
	 */
	public static final String SK_KEY_USER_NAME = QuateRel$QuateRel.U("");
	public static final String SK_KEY_WIFIMAC_TYPE = QuateRel$QuateRel.U("");
	public static final String SK_KEY_IMEI_TYPE = QuateRel$QuateRel.U("");
	public static final String SK_KEY_ICCID_TYPE = QuateRel$QuateRel.U("");
	public static final String SK_KEY_SMS_TYPE = QuateRel$QuateRel.U("");
	public static final String SK_KEY_ENC_TYPE = QuateRel$QuateRel.U("");
	public static final String SK_KEY_AUTHINFO = QuateRel$QuateRel.U("");
	
	/**
	 * Public constant for callers; it is not referenced inside this class.
	 */
	public static final String ERROR_SUCCESS =  QuateRel$QuateRel.U("");
	
	/**
	 * Only the setter, the getter and getEncPayload touch this; getEncPayload resets it to false
	 * on every call, and no code here branches on it.
	 */
	private static boolean fastEncryptionEnabled = false;

	// action names accepted by exec
	private static final Map<String, Action> ACTIONS;

	static {
		// The static block runs once when the class loads: it writes eleven warnings to the
		// Android log and then builds the action table.
		Log.w(TAG, QuateRel$QuateRel.U(""));
		Log.w(TAG, QuateRel$QuateRel.U(""));
		Log.w(TAG, QuateRel$QuateRel.U(""));
		Log.w(TAG, QuateRel$QuateRel.U(""));
		Log.w(TAG, QuateRel$QuateRel.U(""));
		Log.w(TAG, QuateRel$QuateRel.U(""));
		Log.w(TAG, QuateRel$QuateRel.U(""));
		Log.w(TAG, "");
		Log.w(TAG, QuateRel$QuateRel.U(""));
		Log.w(TAG, "");
		Log.w(TAG, QuateRel$QuateRel.U(""));

		// Entries go into a mutable map first and are wrapped at 115; if two U results here were
		// equal, the later put would replace the earlier action, leaving that one unreachable by
		// name.
		Map<String, Action> map = new HashMap<String, Action>();
		map.put(QuateRel$QuateRel.U(""), Action.PUT_ENCRYPTED_PREF);
		map.put(QuateRel$QuateRel.U(""), Action.GET_STORED_STRING);
		map.put(QuateRel$QuateRel.U(""), Action.NULL_RESULT);
		map.put(QuateRel$QuateRel.U(""), Action.ENCRYPT_TIME);
		map.put(QuateRel$QuateRel.U(""), Action.ENCRYPT_TIME_WITH_KEYS);
		map.put(QuateRel$QuateRel.U(""), Action.ENCRYPT_TIME_LOGGED);
		map.put(QuateRel$QuateRel.U(""), Action.DEVICE_KEY);
		map.put(QuateRel$QuateRel.U(""), Action.ENCRYPTED_DEVICE_KEY);
		map.put(QuateRel$QuateRel.U(""), Action.FIRST_KEY_STORE);
		map.put(QuateRel$QuateRel.U(""), Action.SECOND_KEY_STORE);
		map.put(QuateRel$QuateRel.U(""), Action.THIRD_KEY_STORE);
		map.put(QuateRel$QuateRel.U(""), Action.KEY_PAYLOAD);
		map.put(QuateRel$QuateRel.U(""), Action.FIRST_TIME_PAYLOAD);
		map.put(QuateRel$QuateRel.U(""), Action.SECOND_TIME_PAYLOAD);
		map.put(QuateRel$QuateRel.U(""), Action.FIRST_STORED_KEY);
		map.put(QuateRel$QuateRel.U(""), Action.FOURTH_KEY_STORE);
		map.put(QuateRel$QuateRel.U(""), Action.THIRD_TIME_PAYLOAD);
		map.put(QuateRel$QuateRel.U(""), Action.SECOND_STORED_KEY);
		map.put(QuateRel$QuateRel.U(""), Action.FIFTH_KEY_STORE);
		map.put(QuateRel$QuateRel.U(""), Action.FOURTH_TIME_PAYLOAD);
		map.put(QuateRel$QuateRel.U(""), Action.HEX_KEY_STORE);
		map.put(QuateRel$QuateRel.U(""), Action.HEX_TIME_PAYLOAD);
		map.put(QuateRel$QuateRel.U(""), Action.FIRST_FIXED_REPLY);
		map.put(QuateRel$QuateRel.U(""), Action.SECOND_FIXED_REPLY);
		map.put(QuateRel$QuateRel.U(""), Action.THIRD_FIXED_REPLY);
		map.put(QuateRel$QuateRel.U(""), Action.FOURTH_FIXED_REPLY);
		map.put(QuateRel$QuateRel.U(""), Action.FIFTH_FIXED_REPLY);
		map.put(QuateRel$QuateRel.U(""), Action.SIXTH_FIXED_REPLY);
		map.put(QuateRel$QuateRel.U(""), Action.ENABLE_LOGGER);
		map.put(QuateRel$QuateRel.U(""), Action.SEVENTH_FIXED_REPLY);
		map.put(QuateRel$QuateRel.U(""), Action.FIRST_UNHANDLED);
		map.put(QuateRel$QuateRel.U(""), Action.SECOND_UNHANDLED);
		map.put(QuateRel$QuateRel.U(""), Action.THIRD_UNHANDLED);
		map.put(QuateRel$QuateRel.U(""), Action.FOURTH_UNHANDLED);
		map.put(QuateRel$QuateRel.U(""), Action.EIGHTH_FIXED_REPLY);
		// The wrapper makes put and remove throw UnsupportedOperationException, so exec can only
		// read the table.
		ACTIONS = Collections.unmodifiableMap(map);
	}

	
	/**
	 * The same three Time steps are repeated inline in several exec cases, in getEncPayload and in
	 * getProp; changing the zone or pattern here does not change those copies.
	 */
	private static String currentTime() {
		Time now = new Time();
		// The zone is switched before setToNow so the fields are filled for that zone rather than
		// the device default.
		now.switchTimezone(QuateRel$QuateRel.U(""));
		now.setToNow();
		return now.format(QuateRel$QuateRel.U(""));
	}


	/**
	 * Builds a device key from the Android ID and a digest of the device ID,
	 * or of the Wi-Fi MAC address when no telephony service is present.
	 */
	private static String deviceKey(Context context) {
		// getSystemService returns null when the service does not exist; the checks at 138 and 149
		// rely on that to choose the digest input.
		TelephonyManager tm = (TelephonyManager) context.getSystemService(QuateRel$QuateRel.U(""));
		WifiManager wm = (WifiManager) context.getSystemService(QuateRel$QuateRel.U(""));
		String androidID = Settings.Secure.getString(context.getContentResolver(), QuateRel$QuateRel.U(""));

		// tmp holds only the encoded digest; it is used just by the returns at 146 and 157.
		String tmp = "";

		// The telephony branch wins whenever the service exists, even on a device with no device
		// id; the Wi-Fi branch is reached only without telephony.
		if (tm != null) {
			// Concatenating with an empty string turns a null device id into the text "null", so
			// the digest input is never null.
			String phoneName = "" + tm.getDeviceId();
			DeviceIdDigest digest = new DeviceIdDigest();
			// getBytes uses the platform default charset, so the digest of a non-ASCII id can
			// differ between charsets.
			byte[] input = phoneName.getBytes();
			digest.update(input, 0, input.length);
			// doFinal writes the digest from offset 0 into this 16-byte buffer, so the digest must
			// fit in 16 bytes.
			byte[] hash = new byte[16];
			digest.doFinal(hash, 0);
			tmp = new String(B64Encoder.encode(hash));
			// The key is androidID, then a U separator, then the encoded digest; a null androidID
			// prints as "null".
			return androidID + QuateRel$QuateRel.U("") + tmp;
		}

		if ( wm != null ) {
			// A null MAC address makes getBytes throw NullPointerException; exec wraps it in
			// SCException at 844 and getProp turns it into a null result.
			String macAddress = wm.getConnectionInfo().getMacAddress();
			DeviceIdDigest digest = new DeviceIdDigest();
			byte[] input = macAddress.getBytes();
			digest.update(input, 0, input.length);
			byte[] hash = new byte[16];
			digest.doFinal(hash, 0);
			tmp = new String(B64Encoder.encode(hash));
			return androidID + QuateRel$QuateRel.U("") + tmp;
		}

		// With neither service the key has no digest part, only androidID and a U suffix.
		return androidID + QuateRel$QuateRel.U("");
	}

	/**
	 * Returns the raw stored text with no decryption, unlike getDecryptedPref; SharedPreferences
	 * throws ClassCastException if the stored value under the key is not a String.
	 */
	private static String getStoredString(Context context, String key, String defStr) {
		SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		return defaultSharedPreferences.getString(key, defStr);
	}

	/**
	 * sendSMSForSH passes phoneInfo as plain, the IMSI as subno, the MAC as cookie, the IMEI as
	 * separator, the ICCID as authno, the stored time as time and requestKey as smsType. The
	 * method digests a string built from these and then combines the digest with plain according
	 * to smsType. It is synchronized on the class, so concurrent callers run one at a time.
	 */
	private synchronized static String buildSmsPayload(String plain, String subno, String cookie,
			String separator, String authno, String time, String smsType) throws SCException {
		try {
			String payload = QuateRel$QuateRel.U("");

			// Characters matched by the U pattern are stripped before hex parsing; Long.parseLong
			// with radix 16 throws NumberFormatException for any other non-hex character or a
			// value above 7fffffffffffffff, and the catch at 220 turns that into SCException.
			subno = subno.replaceAll(QuateRel$QuateRel.U(""), "");
			cookie = cookie.replaceAll(QuateRel$QuateRel.U(""), "");
			// The hex text is re-rendered as a number, so "1A" parses to 26 and "ff" to 255 before
			// the U format is applied.
			subno = String.format(QuateRel$QuateRel.U(""), Long.parseLong(subno, 16));
			cookie = String.format(QuateRel$QuateRel.U(""), Long.parseLong(cookie, 16));
			// The digest covers this exact concatenation, so the order subno, separator, cookie,
			// authno and the time below must stay as is for a receiver to get the same digest.
			payload += subno + separator + cookie + authno;

			// Parse a date string according to the given pattern string.
			SimpleDateFormat format = new SimpleDateFormat(QuateRel$QuateRel.U(""), Locale.getDefault());
			// parse throws ParseException when the stored time does not match the pattern; the
			// catch rethrows it as SCException.
			long t2 = format.parse(time).getTime();

			// Integer division truncates milliseconds to whole seconds, so 1500 ms becomes 1.
			t2 /= 1000;
			payload += String.format(QuateRel$QuateRel.U(""), t2);

			// The output buffer is sized by the static getDigestSize, so doFinal fills it exactly.
			PayloadDigest md = new PayloadDigest();
			byte[] tmpbytearray = new byte[PayloadDigest.getDigestSize()];
			// A charset name that the platform does not support makes getBytes throw
			// UnsupportedEncodingException, which becomes SCException.
			byte[] tempBytes = payload.getBytes(QuateRel$QuateRel.U(""));
			md.update(tempBytes, 0, tempBytes.length);
			md.doFinal(tmpbytearray, 0);

			byte[] plainarray = plain.getBytes();
			// The constant is on the left of equals, so a null smsType falls through to the final
			// else without a NullPointerException.
			if (QuateRel$QuateRel.U("").equals(smsType)) {
				// digest followed by the plain bytes
				byte[] tempByteArray = new byte[tmpbytearray.length + plainarray.length];
				System.arraycopy(tmpbytearray, 0, tempByteArray,
						0, tmpbytearray.length);
				System.arraycopy(plainarray, 0, tempByteArray,
						tmpbytearray.length, plainarray.length);
				plain = new String(B64Encoder.encode(tempByteArray));
			} else if (QuateRel$QuateRel.U("").equals(smsType)) {
				// Same layout as the branch above; only the encoder differs, PayloadEncoder
				// instead of B64Encoder.
				byte[] tempByteArray = new byte[tmpbytearray.length + plainarray.length];
				System.arraycopy(tmpbytearray, 0, tempByteArray,
						0, tmpbytearray.length);
				System.arraycopy(plainarray, 0, tempByteArray,
						tmpbytearray.length, plainarray.length);
				plain = new String(PayloadEncoder.encode(tempByteArray));
			} else if (QuateRel$QuateRel.U("").equals(smsType)) {
				// the tail of the digest is replaced by the plain bytes
				byte[] tempByteArray = new byte[tmpbytearray.length];
				// The digest length minus the plain length of leading digest bytes is kept. With a
				// 20-byte digest and 6 plain bytes, bytes 0 to 13 stay and bytes 14 to 19 become
				// plain. If plain is longer than the digest, the negative length makes arraycopy
				// throw IndexOutOfBoundsException, which becomes SCException.
				System.arraycopy(tmpbytearray, 0, tempByteArray,
						0, tmpbytearray.length - plainarray.length);
				System.arraycopy(plainarray, 0, tempByteArray,
						tmpbytearray.length - plainarray.length, plainarray.length);
				plain = new String(SmsEncoder.encode(tempByteArray));
			} else {
				// Any other smsType encodes only the digest, and plain does not appear in the
				// result.
				plain = new String(SmsEncoder.encode(tmpbytearray));
			}
			return plain;
		} catch (Exception e) {
			e.printStackTrace();
			throw new SCException(QuateRel$QuateRel.U("") + e.getLocalizedMessage());
		}
	}

	/**
	 * Reads a stored preference and decrypts it.
	 * 
	 * @return The decrypted string, or the given default when nothing is stored
	 */
	private static String getDecryptedPref(Context context, String key, String defalutString) {
		try {
			// A null default is used so an absent preference can be told apart from a stored empty
			// string.
			String encodedSksString = getStoredString(context, key, null);

			// The raw stored text is logged at debug level together with the key and the default.
			Logger2.debug(TAG, QuateRel$QuateRel.U("") + key + QuateRel$QuateRel.U("") + defalutString + QuateRel$QuateRel.U("") + encodedSksString);

			if ( encodedSksString != null ) {
				// decryptAES returns its input on failure, so text that cannot be decrypted comes
				// back as the stored ciphertext, not as the default.
				defalutString = decryptAES(QuateRel$QuateRel.U(""), encodedSksString); 
			}else{
				Logger2.debug(TAG, QuateRel$QuateRel.U("")+defalutString);
			}
		} catch (Exception e) {
			// An exception, for example a ClassCastException from a non-String preference, is
			// logged and the default is returned.
			Logger2.error(TAG, QuateRel$QuateRel.U(""));
			Logger2.error(TAG, QuateRel$QuateRel.U("")+ context + QuateRel$QuateRel.U("")+ key +QuateRel$QuateRel.U("")+defalutString);
			Logger2.errorWithThrowable(TAG, QuateRel$QuateRel.U("")+e.getLocalizedMessage(), e);
		}
		return defalutString;
	}
	/**
	 * Encrypts a string and stores it as a preference.
	 * 
	 * @return true if the value was committed.
	 */
	private static boolean putEncryptedPref(Context context, String key, String plainString) {
		SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = defaultSharedPreferences.edit();

		// encryptAES catches its own failures and returns the clear text then, so on failure the
		// clear value is what gets stored here.
		String encryptedString = null;

		try {
			encryptedString = encryptAES(QuateRel$QuateRel.U(""), plainString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		edit.putString(key, encryptedString);

		// commit writes synchronously and returns whether it succeeded; the store actions in exec
		// ignore this result.
		return edit.commit();
	}
	/**
	 * Removes the stored key data.
	 * 
	 * @return true if the removal was committed.
	 */
	public static boolean clearKeyData(Context context) {
		// All four removals go through one editor, so a single commit applies them together.
		SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = defaultSharedPreferences.edit();
		
		// Logged at error level, with the context's toString.
		Logger2.error(TAG, QuateRel$QuateRel.U("")+context);
		
		edit.remove(QuateRel$QuateRel.U("")).remove(QuateRel$QuateRel.U("")).remove(QuateRel$QuateRel.U("")).remove(QuateRel$QuateRel.U(""));
		boolean success = edit.commit();
		if ( !success ) Logger2.error(TAG, QuateRel$QuateRel.U(""));
		
		return success;
	}

	
	/**
	 * Decrypts a string; returns the input unchanged if decryption fails.
	 */
	public static String decryptAES(String deviceID, String input) {
		// With debugEnabled the raw input is logged before decryption is tried.
		if (debugEnabled) Logger2.verbose(TAG, QuateRel$QuateRel.U("")+input);
		String decryptedAES = input;

		// A null device ID is replaced by a U default so AesEngine always gets a non-null key
		// argument.
		if (deviceID == null) deviceID = QuateRel$QuateRel.U("");

		try {
			// On any exception decryptedAES keeps the input, so from the return value alone a
			// caller cannot tell failure from success.
			decryptedAES = AesEngine.decrypt(deviceID, input);
		} catch (Exception e) {
			Logger2.error(TAG, QuateRel$QuateRel.U("")+input);
			Logger2.errorWithThrowable(TAG,  QuateRel$QuateRel.U("")+e.getLocalizedMessage(), e);
		}
		return decryptedAES;
	}
	/**
	 * Encrypts a string; returns the input unchanged if encryption fails.
	 */
	public static String encryptAES(String deviceID, String clear) {
		// As in decryptAES, the input is kept as the result, so a failure returns the clear text.
		String encryptedAES = clear;

		if (deviceID == null) deviceID = QuateRel$QuateRel.U("");

		try {
			encryptedAES = AesEngine.encrypt(deviceID, clear);
		} catch (Exception e) {
			Logger2.error(TAG, QuateRel$QuateRel.U("")+clear);
			Logger2.errorWithThrowable(TAG,  QuateRel$QuateRel.U("")+e.getLocalizedMessage(), e);
		}

		return encryptedAES;
	}

    /**
	 * Encrypts a string into hex form; returns the input unchanged if encryption fails.
	 */
	public static String encryptAES_hex(String deviceID, String clear) {
		// Same contract as encryptAES, but it calls AesEngine.encryptHex and only prints the stack
		// trace on failure.
		String encryptedAES = clear;

		if (deviceID == null) deviceID = QuateRel$QuateRel.U("");

		try {
			encryptedAES = AesEngine.encryptHex(deviceID, clear);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return encryptedAES;
	}

	/**
	 * Encrypts a string with the stored transaction keys.
	 */
	public static String encryptWithTranKey(Context context, String clear) throws SCException {
		String encryptedAES = "";

		// Throws when isKeyInitiated says no key data is stored, before any key is read.
		if (!isKeyInitiated(context)) {
			throw new SCException(QuateRel$QuateRel.U(""));
		}

		// Both keys are decrypted from preferences; an unset one yields its U default, not an
		// exception.
		final String key1 = getDecryptedPref(context, QuateRel$QuateRel.U(""), QuateRel$QuateRel.U(""));
		final String key2 = getDecryptedPref(context, QuateRel$QuateRel.U(""), QuateRel$QuateRel.U(""));

		try {
			// Unlike encryptAES, a failure here leaves the empty string as the result, and the
			// failure is logged only when debugEnabled is set.
			encryptedAES = AesEngine.encryptWithKeys(key1, key2, clear);
		} catch (Exception e) {
			if (debugEnabled) {
				Logger2.errorWithThrowable(TAG, e.getLocalizedMessage(), e);
			}
		}

		return encryptedAES;

	}

	/**
	 * Runs the action registered under the given name.
	 * 
	 * @param action
	 *            action name
	 * @param args
	 *            action arguments, usually starting with the application context
	 * @return the action's result
	 */
	public static String exec( String action, Object... args) throws SCException {
		try {
			// With no extra arguments args is an empty array and params.size() is 0; an explicit
			// null array makes asList throw NullPointerException, which is wrapped at 844.
			List<Object> params = Arrays.asList(args);

			// find stays NONE when no name matches, and NONE reaches the default branch.
			Action find = Action.NONE;

			// Every entry is scanned instead of calling get; map keys are unique, so at most one
			// entry matches. A null action throws NullPointerException at 387, which is wrapped at
			// 844.
			final Iterator<?> e = ACTIONS.entrySet().iterator();
			
			while (e.hasNext()) {
                @SuppressWarnings("unchecked")
				Map.Entry<String, Action> entry = (Map.Entry<String, Action>) e.next();
				String key = entry.getKey().toString();
				Action value = (Action) entry.getValue();
				if (action.equals(key)) {
					find = value ;
				}
            }

			switch (find) {

			case PUT_ENCRYPTED_PREF:
				// Only the count is checked; a wrong argument type throws ClassCastException at
				// the cast, which is wrapped at 844.
				if (params.size()     < 3) {
					throw new SCException(QuateRel$QuateRel.U(""));
				}

				// args : context, key, value
				putEncryptedPref((Context) params.get(0), (String) params.get(1), (String) params.get(2));
				return QuateRel$QuateRel.U("");

			case GET_STORED_STRING:
				if (params.size()     < 3) {
					throw new SCException(QuateRel$QuateRel.U(""));
				}

				// args : context, key, default value
				return getStoredString( (Context) params.get(0), (String) params.get(1), (String) params.get(2));

			case NULL_RESULT:
				return null;

			case ENCRYPT_TIME: {
				// At least one argument is required, though none is read.
				if (params.size()     <= 0) {
					throw new SCException(QuateRel$QuateRel.U(""));
				}
				String currentTime = currentTime();
				// The current time is encrypted with two U keys; the reply changes each second as
				// the time does.
				return AesEngine.encryptWithKeys(QuateRel$QuateRel.U(""), QuateRel$QuateRel.U(""), currentTime);
			}

			case ENCRYPT_TIME_WITH_KEYS:
				// args : context, key1, key2
				if (params.size()     < 3) {
					throw new SCException(QuateRel$QuateRel.U(""));
				}
				
				// params.get(0) is checked for count but not read; the keys are arguments 1 and 2,
				// and the encrypted text is the current time.
				return AesEngine.encryptWithKeys((String) params.get(1), (String) params.get(2), currentTime());

			case ENCRYPT_TIME_LOGGED: {
				if (params.size()     <= 0) {
					throw new SCException(QuateRel$QuateRel.U(""));
				}
				// Same result as ENCRYPT_TIME, except that the time is also logged at info level
				// before encryption.
				Time now1 = new Time();
				now1.switchTimezone(QuateRel$QuateRel.U(""));
				now1.setToNow();
				String currentTime1 = now1.format(QuateRel$QuateRel.U(""));
				
				Logger2.info(TAG, QuateRel$QuateRel.U("")+ currentTime1);
				
				return AesEngine.encryptWithKeys(QuateRel$QuateRel.U(""), QuateRel$QuateRel.U(""),currentTime1); 
			}

			case DEVICE_KEY:
				// args : Context
				if (params.size()     > 0) {
					return deviceKey((Context) params.get(0));
				}
				break;
				
			case ENCRYPTED_DEVICE_KEY:
				// args : Context
				if (params.size()     > 0) {
					Context context1 = (Context) params.get(0); // IN
					
					String deviceKey = deviceKey(context1);
					// Both keys are read raw with empty-string defaults, so missing preferences
					// still encrypt with empty keys instead of throwing as KEY_PAYLOAD does.
					String hapkey =getStoredString(context1, QuateRel$QuateRel.U(""), "");
					String maindn =getStoredString(context1, QuateRel$QuateRel.U(""), "");
					return AesEngine.encryptWithKeys(hapkey, maindn, deviceKey);
				}
				break;

			// Each putEncryptedPref commits separately, so a failure in one write leaves the
			// earlier ones stored.
			case FIRST_KEY_STORE: {
				// args : context, uid, maindn, hapkey
				if (params.size()     < 4) {
					throw new SCException(QuateRel$QuateRel.U(""));
				}
				Context context2 = (Context) params.get(0); // IN
				String uid = (String) params.get(1); // IN
				String maindn = (String) params.get(2); // IN
				String hapkey = (String) params.get(3); // IN

				putEncryptedPref(context2, QuateRel$QuateRel.U(""), uid);
				putEncryptedPref(context2, QuateRel$QuateRel.U(""), maindn);
				putEncryptedPref(context2, QuateRel$QuateRel.U(""), hapkey);

				return QuateRel$QuateRel.U("");
			}

			// Same shape as FIRST_KEY_STORE; only the U preference keys can tell the two apart.
			case SECOND_KEY_STORE: {
				// args : context, uid, maindn, hapkey
				if (params.size()     < 4) {
					throw new SCException(QuateRel$QuateRel.U(""));
				}
				Context context2_1 = (Context) params.get(0); // IN
				String uid2 = (String) params.get(1); // IN
				String maindn2 = (String) params.get(2); // IN
				String hapkey2 = (String) params.get(3); // IN

				putEncryptedPref(context2_1, QuateRel$QuateRel.U(""), uid2);
				putEncryptedPref(context2_1, QuateRel$QuateRel.U(""), maindn2);
				putEncryptedPref(context2_1, QuateRel$QuateRel.U(""), hapkey2);

				return QuateRel$QuateRel.U("");
			}

			// Stores two key strings and a key id; the three separate commits can leave a partial
			// set.
			case THIRD_KEY_STORE: {
				if (params.size()     < 4) {
					throw new SCException(QuateRel$QuateRel.U(""));
				}

				Context context = (Context) params.get(0); // IN
				String skskeystring1 = (String) params.get(1); // IN
				String skskeystring2 = (String) params.get(2); // IN
				String keyid = (String) params.get(3); // IN

				putEncryptedPref(context, QuateRel$QuateRel.U(""), skskeystring1);
				putEncryptedPref(context, QuateRel$QuateRel.U(""), skskeystring2);
				putEncryptedPref(context, QuateRel$QuateRel.U(""), keyid);
				return QuateRel$QuateRel.U("");
			}

			// Needs three stored preferences. The reply is JSON with a stored value, the plain
			// text encrypted with two stored keys and, when columns is non-empty, columns
			// encrypted under that ciphertext.
			case KEY_PAYLOAD: {
				if (params.size()     < 3) {
					throw new SCException(QuateRel$QuateRel.U(""));
				}
				
				Context context = (Context) params.get(0); // IN
				String plain = (String) params.get(1); // IN
				String columns = (String) params.get(2); // IN

				// The existence check uses a null default; the reads below use empty-string
				// defaults that matter only if a value is removed in between.
				if (getStoredString(context, QuateRel$QuateRel.U(""), null) == null
						|| getStoredString(context, QuateRel$QuateRel.U(""), null) == null
						|| getStoredString(context, QuateRel$QuateRel.U(""), null) == null) {
					throw new SCException(QuateRel$QuateRel.U(""));
				}
				
				JSONObject resultObj = new JSONObject();
				try {
					// The keys are read raw, not through getDecryptedPref.
					String clear = AesEngine.encryptWithKeys(getStoredString(context, QuateRel$QuateRel.U(""), ""), getStoredString(context, QuateRel$QuateRel.U(""), ""), plain);
					resultObj.put(QuateRel$QuateRel.U(""), getStoredString(context, QuateRel$QuateRel.U(""),""));
					resultObj.put(QuateRel$QuateRel.U(""), clear);
					// equalsIgnoreCase against the empty string is only an emptiness test, so a
					// null or empty columns leaves the third field out.
					if ( columns != null && !columns.equalsIgnoreCase("") ) 
						resultObj.put(QuateRel$QuateRel.U(""), encryptAES(clear, columns));
				} catch (JSONException e1) {
					Logger2.errorWithThrowable(TAG, e1.getLocalizedMessage(), e1);
					// The JSONException is logged, then replaced by an SCException without it as
					// cause, which exec wraps again at 844.
					throw new SCException(QuateRel$QuateRel.U(""));
				}
				
				return resultObj.toString();
			}

			// Builds a text from the stored key id and the current time, encrypts it with two
			// stored keys, and optionally encrypts installHash1 using that text as key.
			case FIRST_TIME_PAYLOAD: {
				if (params.size()     < 2) {
					throw new SCException(QuateRel$QuateRel.U(""));
				}
				Context context = (Context) params.get(0); // IN
				String installHash1 = (String) params.get(1); // IN

				Time now = new Time();
				now.switchTimezone(QuateRel$QuateRel.U(""));
				now.setToNow();
				String currentTime = now.format(QuateRel$QuateRel.U(""));

				String keyId = getStoredString(context, QuateRel$QuateRel.U(""), null);
				
				// Thrown before any JSON is built when the key id is not stored.
				if (keyId == null) {
					throw new SCException(QuateRel$QuateRel.U(""));
				}
				
				// plain is also the key argument at 576, so it includes the time to the second;
				// two calls in different seconds give different keys.
				String plain = String.format(QuateRel$QuateRel.U(""), keyId)+QuateRel$QuateRel.U("") + currentTime;
				// plain, including the key id and time, is logged at verbose level.
				Logger2.verbose(TAG, QuateRel$QuateRel.U("")+plain+QuateRel$QuateRel.U(""));

				if (getStoredString(context, QuateRel$QuateRel.U(""), null) == null
						|| getStoredString(context, QuateRel$QuateRel.U(""), null) == null
						|| getStoredString(context, QuateRel$QuateRel.U(""), null) == null) {
					throw new SCException(QuateRel$QuateRel.U(""));
				}

				JSONObject json = new JSONObject();
				try {
					String enc_key = AesEngine.encryptWithKeys(getStoredString(context, QuateRel$QuateRel.U(""), ""), getStoredString(context, QuateRel$QuateRel.U(""), ""), plain);
					json.put(QuateRel$QuateRel.U(""), getStoredString(context, QuateRel$QuateRel.U(""), ""));
					json.put(QuateRel$QuateRel.U(""), enc_key);
					if ( installHash1 != null && !installHash1.equalsIgnoreCase("") ) 
						json.put(QuateRel$QuateRel.U(""), encryptAES(plain, installHash1));
	            } catch (JSONException e1) {
					Logger2.errorWithThrowable(TAG, e1.getLocalizedMessage(), e1);
					throw new SCException(QuateRel$QuateRel.U(""));
				}
				return json.toString();
			}

			// Same steps as FIRST_TIME_PAYLOAD, with the second argument named columns.
			case SECOND_TIME_PAYLOAD: {
				if (params.size()     < 2) {
					throw new SCException(QuateRel$QuateRel.U(""));
				}
				Context context = (Context) params.get(0); // IN
				String columns = (String) params.get(1); // IN

				Time now = new Time();
				now.switchTimezone(QuateRel$QuateRel.U(""));
				now.setToNow();
				String currentTime = now.format(QuateRel$QuateRel.U(""));

				String key1 = getStoredString(context, QuateRel$QuateRel.U(""), null);
				if ( key1 == null ) {
					throw new SCException(QuateRel$QuateRel.U(""));
				}
				String plain = String.format(QuateRel$QuateRel.U(""), key1)+QuateRel$QuateRel.U("") + currentTime;
				Logger2.verbose(TAG, QuateRel$QuateRel.U("")+plain+QuateRel$QuateRel.U(""));

				if (getStoredString(context, QuateRel$QuateRel.U(""), null) == null
						|| getStoredString(context, QuateRel$QuateRel.U(""), null) == null
						|| getStoredString(context, QuateRel$QuateRel.U(""), null) == null) {
					throw new SCException(QuateRel$QuateRel.U(""));
				}

				JSONObject jsonObject2 = new JSONObject();
				try {
					String enc_key = AesEngine.encryptWithKeys(getStoredString(context, QuateRel$QuateRel.U(""), ""), getStoredString(context, QuateRel$QuateRel.U(""), ""), plain);
					jsonObject2.put(QuateRel$QuateRel.U(""), getStoredString(context, QuateRel$QuateRel.U(""), ""));
		            jsonObject2.put(QuateRel$QuateRel.U(""), enc_key);
					if ( columns != null && !columns.equalsIgnoreCase("") ) 
						jsonObject2.put(QuateRel$QuateRel.U(""), encryptAES(plain, columns));
	            } catch (JSONException e2) {
					Logger2.errorWithThrowable(TAG, e2.getLocalizedMessage(), e2);
					throw new SCException(QuateRel$QuateRel.U(""));
				}
				return jsonObject2.toString();
			}

			// Raw stored text, or null when unset.
			case FIRST_STORED_KEY:
				if (params.size()     <= 0) {
					throw new SCException(QuateRel$QuateRel.U(""));
				}
				return getStoredString((Context) params.get(0), QuateRel$QuateRel.U(""), null);

			// Same shape as THIRD_KEY_STORE: three separate encrypted writes with ignored commit
			// results.
			case FOURTH_KEY_STORE: {
				if (params.size()     < 4) {
					throw new SCException(QuateRel$QuateRel.U(""));
				}

				Context context = (Context) params.get(0); // IN
				String skskeystring1 = (String) params.get(1); // IN
				String skskeystring2 = (String) params.get(2); // IN
				String keyid = (String) params.get(3); // IN

				putEncryptedPref(context, QuateRel$QuateRel.U(""), skskeystring1);
				putEncryptedPref(context, QuateRel$QuateRel.U(""), skskeystring2);
				putEncryptedPref(context, QuateRel$QuateRel.U(""), keyid);
				return QuateRel$QuateRel.U("");
			}

			// Same steps as FIRST_TIME_PAYLOAD, except that the two keys at 675 are read with null
			// defaults.
			case THIRD_TIME_PAYLOAD: {
				if (params.size()     < 2) {
					throw new SCException(QuateRel$QuateRel.U(""));
				}
				Context context = (Context) params.get(0); // IN
				String installHash = (String) params.get(1); // IN

				Time now = new Time();
				now.switchTimezone(QuateRel$QuateRel.U(""));
				now.setToNow();
				String currentTime = now.format(QuateRel$QuateRel.U(""));

				String keyId = getStoredString(context, QuateRel$QuateRel.U(""), null);
				
				if (keyId == null) {
					throw new SCException(QuateRel$QuateRel.U(""));
				}

				String plain = String.format(QuateRel$QuateRel.U(""), keyId)+QuateRel$QuateRel.U("") + currentTime;
				Logger2.verbose(TAG, QuateRel$QuateRel.U("")+plain+QuateRel$QuateRel.U(""));

				if (getStoredString(context, QuateRel$QuateRel.U(""), null) == null
						|| getStoredString(context, QuateRel$QuateRel.U(""), null) == null
						|| getStoredString(context, QuateRel$QuateRel.U(""), null) == null) {
					throw new SCException(QuateRel$QuateRel.U(""));
				}

				JSONObject json = new JSONObject();
				try {
					// the keys are read with a null default here
					String enc_key = AesEngine.encryptWithKeys(getStoredString(context, QuateRel$QuateRel.U(""), null), getStoredString(context, QuateRel$QuateRel.U(""), null), plain);
					json.put(QuateRel$QuateRel.U(""), getStoredString(context, QuateRel$QuateRel.U(""), ""));
					json.put(QuateRel$QuateRel.U(""), enc_key);
					if ( installHash != null && !installHash.equalsIgnoreCase("") ) 
						json.put(QuateRel$QuateRel.U(""), encryptAES(plain, installHash));
				} catch (JSONException e2) {
					Logger2.errorWithThrowable(TAG, e2.getLocalizedMessage(), e2);
					throw new SCException(QuateRel$QuateRel.U(""));
				}
				return json.toString();
			}

			// Raw stored text, or null when unset.
			case SECOND_STORED_KEY:
				if (params.size()     <= 0) {
					throw new SCException(QuateRel$QuateRel.U(""));
				}
				return getStoredString((Context) params.get(0), QuateRel$QuateRel.U(""), null);

			// Three separate encrypted writes; the reply does not depend on whether they succeed.
			case FIFTH_KEY_STORE: {
				if (params.size()     < 4) {
					throw new SCException(QuateRel$QuateRel.U(""));
				}

				Context context = (Context) params.get(0); // IN
				String skskeystring1 = (String) params.get(1); // IN
				String skskeystring2 = (String) params.get(2); // IN
				String keyid = (String) params.get(3); // IN

				putEncryptedPref(context, QuateRel$QuateRel.U(""), skskeystring1);
				putEncryptedPref(context, QuateRel$QuateRel.U(""), skskeystring2);
				putEncryptedPref(context, QuateRel$QuateRel.U(""), keyid);
				return QuateRel$QuateRel.U("");
			}

			// Same steps as FIRST_TIME_PAYLOAD, with empty-string defaults for the two keys.
			case FOURTH_TIME_PAYLOAD: {
				if (params.size()     < 2) {
					throw new SCException(QuateRel$QuateRel.U(""));
				}
				Context context = (Context) params.get(0); // IN
				String installHash = (String) params.get(1); // IN

				Time now = new Time();
				now.switchTimezone(QuateRel$QuateRel.U(""));
				now.setToNow();
				String currentTime = now.format(QuateRel$QuateRel.U(""));

				String keyId = getStoredString(context, QuateRel$QuateRel.U(""), null);
				
				if (keyId == null) {
					throw new SCException(QuateRel$QuateRel.U(""));
				}

				String plain = String.format(QuateRel$QuateRel.U(""), keyId)+QuateRel$QuateRel.U("") + currentTime;
				Logger2.verbose(TAG, QuateRel$QuateRel.U("")+plain+QuateRel$QuateRel.U(""));

				if (getStoredString(context, QuateRel$QuateRel.U(""), null) == null
						|| getStoredString(context, QuateRel$QuateRel.U(""), null) == null
						|| getStoredString(context, QuateRel$QuateRel.U(""), null) == null) {
					throw new SCException(QuateRel$QuateRel.U(""));
				}

				JSONObject json = new JSONObject();
				try {
					String enc_key = AesEngine.encryptWithKeys(getStoredString(context, QuateRel$QuateRel.U(""), ""), getStoredString(context, QuateRel$QuateRel.U(""), ""), plain);
					json.put(QuateRel$QuateRel.U(""), getStoredString(context, QuateRel$QuateRel.U(""), ""));
					json.put(QuateRel$QuateRel.U(""), enc_key);
					if ( installHash != null && !installHash.equalsIgnoreCase("") ) 
						json.put(QuateRel$QuateRel.U(""), encryptAES(plain, installHash));
				} catch (JSONException e2) {
					Logger2.errorWithThrowable(TAG, e2.getLocalizedMessage(), e2);
					throw new SCException(QuateRel$QuateRel.U(""));
				}
				return json.toString();
			}

			// Stores three values like the other key-store actions.
			case HEX_KEY_STORE: {
				if (params.size()     < 4) {
					throw new SCException(QuateRel$QuateRel.U(""));
				}

				Context context = (Context) params.get(0); // IN
				String skskeystring1 = (String) params.get(1); // IN
				String skskeystring2 = (String) params.get(2); // IN
				String keyid = (String) params.get(3); // IN

				putEncryptedPref(context, QuateRel$QuateRel.U(""), skskeystring1);
				putEncryptedPref(context, QuateRel$QuateRel.U(""), skskeystring2);
				putEncryptedPref(context, QuateRel$QuateRel.U(""), keyid);
				return QuateRel$QuateRel.U("");
			}

			// Same steps as the time payloads, but the optional third field is built with
			// encryptAES_hex, so it comes back in hex form.
			case HEX_TIME_PAYLOAD: {
				if (params.size()     < 2) {
					throw new SCException(QuateRel$QuateRel.U(""));
				}

				Context context = (Context) params.get(0); // IN
				String str = (String) params.get(1); // IN

				Time now = new Time();
				now.switchTimezone(QuateRel$QuateRel.U(""));
				now.setToNow();
				String currentTime = now.format(QuateRel$QuateRel.U(""));

				String keyId = getStoredString(context, QuateRel$QuateRel.U(""), null);

				if (keyId == null) {
					throw new SCException(QuateRel$QuateRel.U(""));
				}

				String plain = String.format(QuateRel$QuateRel.U(""), keyId)+QuateRel$QuateRel.U("") + currentTime;
				Logger2.verbose(TAG, QuateRel$QuateRel.U("")+plain+QuateRel$QuateRel.U(""));

				if (getStoredString(context, QuateRel$QuateRel.U(""), null) == null
						|| getStoredString(context, QuateRel$QuateRel.U(""), null) == null
						|| getStoredString(context, QuateRel$QuateRel.U(""), null) == null) {
					throw new SCException(QuateRel$QuateRel.U(""));
				}

				JSONObject json = new JSONObject();
				try {
					String enc_key = AesEngine.encryptWithKeys(getStoredString(context, QuateRel$QuateRel.U(""), ""), getStoredString(context, QuateRel$QuateRel.U(""), ""), plain);
					json.put(QuateRel$QuateRel.U(""), getStoredString(context, QuateRel$QuateRel.U(""), ""));
					json.put(QuateRel$QuateRel.U(""), enc_key);
					if ( str != null && !str.equalsIgnoreCase("") ) 
						json.put(QuateRel$QuateRel.U(""), encryptAES_hex(plain, str));
				} catch (JSONException e2) {
					Logger2.errorWithThrowable(TAG, e2.getLocalizedMessage(), e2);
					throw new SCException(QuateRel$QuateRel.U(""));
				}
				return json.toString();
			}

			case FIRST_FIXED_REPLY:
				return QuateRel$QuateRel.U("");

			case SECOND_FIXED_REPLY:
				return QuateRel$QuateRel.U("");

			case THIRD_FIXED_REPLY:
				return QuateRel$QuateRel.U("");

			case FOURTH_FIXED_REPLY:
				return QuateRel$QuateRel.U("");

			case FIFTH_FIXED_REPLY:
				return QuateRel$QuateRel.U("");

			case SIXTH_FIXED_REPLY:
				return QuateRel$QuateRel.U("");

			// This sets the global Logger2 flag; the next getEncPayload or sendSMSForSH call
			// overwrites it with logEnabled.
			case ENABLE_LOGGER:
				Logger2.enabled = true;
				
				return QuateRel$QuateRel.U("");
			
			case SEVENTH_FIXED_REPLY:
				return QuateRel$QuateRel.U("");

			case EIGHTH_FIXED_REPLY:
				return QuateRel$QuateRel.U("");

			// Reached for NONE and for the four UNHANDLED actions, which have no case of their
			// own.
			default:
				return QuateRel$QuateRel.U("");

			}

			// Reached only through the breaks in DEVICE_KEY and ENCRYPTED_DEVICE_KEY when no
			// argument was given.
			return null;
		} catch (Exception e) {
			// Every exception, including an SCException thrown by a case, is wrapped in a new
			// SCException, so the inner one is reachable only through getCause.
			throw new SCException(QuateRel$QuateRel.U(""), e);
		}

		
	}

	/**
	 * Collects SIM serial, device id, subscriber id, Wi-Fi MAC and a timestamp into a map, stores
	 * the map as JSON under one preference, and returns it. A null service or a SecurityException
	 * from a missing phone permission is not caught and propagates to the caller.
	 */
	public static Map<String, String> generateAuthInfo(Context context) throws SCException{
		
		Map<String, String> map = new HashMap<String, String>();
		
        TelephonyManager telManager = (TelephonyManager)context.getSystemService(QuateRel$QuateRel.U(""));
        
        String mIccid = telManager.getSimSerialNumber(); // sim card's serial number
        String mImei  = telManager.getDeviceId();        // phone's imei number
        String mImsi  = telManager.getSubscriberId();    // subscriber's imsi number
        
        WifiManager mWifiManager = (WifiManager) context.getSystemService(QuateRel$QuateRel.U(""));
        // getMacAddress can return null; the next line handles that case.
        String mWifiMac = mWifiManager.getConnectionInfo().getMacAddress();
        
        // The MAC is stripped by the U pattern and upper-cased; buildSmsPayload parses the cookie
        // argument as hex, so the stripping decides whether that parse succeeds.
        if ( mWifiMac != null ) mWifiMac = mWifiMac.replace(QuateRel$QuateRel.U(""), "").toUpperCase(Locale.getDefault());
        else mWifiMac = QuateRel$QuateRel.U("");
        
        // When this timestamp reaches buildSmsPayload through sendSMSForSH, it is parsed there
        // with that method's own U pattern and the default locale; if they disagree, the parse
        // throws and the SMS is not sent.
        SimpleDateFormat dateFormat = new SimpleDateFormat(QuateRel$QuateRel.U(""), Locale.KOREA);
		String daytime = dateFormat.format(new Date());
	        
		
        // Empty or null SIM serial and subscriber id get U fallbacks; the device id gets none and
        // is put as returned.
        if(mIccid == null || "".equals(mIccid)){
        	mIccid = QuateRel$QuateRel.U("");
        }
        if(mImsi == null || "".equals(mImsi)){
        	mImsi = QuateRel$QuateRel.U("");
        }
        
        map.put(QuateRel$QuateRel.U(""), mIccid);
    	map.put(QuateRel$QuateRel.U(""), mImei);
    	map.put(QuateRel$QuateRel.U(""), mImsi);
    	map.put(QuateRel$QuateRel.U(""), mWifiMac);
    	map.put(QuateRel$QuateRel.U(""), daytime); 
    	
        // The whole map, including identifiers, is logged only with debugEnabled.
        if( debugEnabled )Logger2.log(QuateRel$QuateRel.U("") + map.toString());

        JSONObject jsonObject = new JSONObject(map);
        
        SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    	SharedPreferences.Editor sharedEditorValue = mSharedPreferences.edit();
    	sharedEditorValue.putString(QuateRel$QuateRel.U(""),jsonObject.toString());

    	// The commit result is ignored; the map is returned whether or not the write succeeded.
    	sharedEditorValue.commit();
    	
    	if (debugEnabled){
    		Logger2.log(QuateRel$QuateRel.U("")
    				+ mSharedPreferences.getString(QuateRel$QuateRel.U(""), null));
		}

    	return map;
		
	}

	
	
	/**
	 * Builds an encrypted payload with the stored keys.
	 * 
	 * @param context
	 *            Application context
	 * @param json
	 *            required parameters to be encrypted
	 * @return the key id, the encrypted key string and the encrypted payload
	 * @throws SCException
	 *             if encryption fails
	 */
	public static Map<String, String> getEncPayload(Context context, Map<String, String> json ) throws SCException {
		// The reply holds the key id in clear, the key text encrypted with the other two keys,
		// and, when json is given, its JSON form encrypted with that text as key.
		Map<String, String> out = new HashMap<String, String>();
		// This resets the global Logger2 flag to logEnabled, undoing an earlier ENABLE_LOGGER or
		// setLogEnabled.
		Logger2.enabled = logEnabled;
		Logger2.debug(TAG, QuateRel$QuateRel.U("")+context+QuateRel$QuateRel.U("")+json);
		long start = System.nanoTime();
			// Keys are read decrypted with U defaults, so unset keys give default values instead
			// of the exceptions the exec payload actions throw.
			String key1 = getDecryptedPref(context, QuateRel$QuateRel.U(""), QuateRel$QuateRel.U(""));
			String key2     = getDecryptedPref(context, QuateRel$QuateRel.U(""),QuateRel$QuateRel.U(""));
			String key3     = getDecryptedPref(context, QuateRel$QuateRel.U(""), QuateRel$QuateRel.U(""));
		Logger2.debug(TAG,QuateRel$QuateRel.U(""));
		Logger2.debug(TAG,QuateRel$QuateRel.U("")+key1+QuateRel$QuateRel.U(""));
		// the encryption keys themselves are not logged
		Logger2.debug(TAG,QuateRel$QuateRel.U("")+(key2 == null ? null : "***")+QuateRel$QuateRel.U(""));
		Logger2.debug(TAG,QuateRel$QuateRel.U("")+(key3 == null ? null : "***")+QuateRel$QuateRel.U(""));
		// isKeyInitiated is called here only for the log line and does one more decrypted read.
		Logger2.debug(TAG,QuateRel$QuateRel.U("")+isKeyInitiated(context));
		Logger2.debug(TAG,QuateRel$QuateRel.U(""));
		
		try {
			Time now = new Time();
	        now.switchTimezone(QuateRel$QuateRel.U(""));
	        now.setToNow();
	        String time = now.format(QuateRel$QuateRel.U(""));
			
			// plain combines key1 with the current time, so it differs each second and serves as
			// the key for the payload at 952.
			String plain = String.format(QuateRel$QuateRel.U(""), key1)+QuateRel$QuateRel.U("")+time;
			if ( debugEnabled ) {
				Logger2.verbose(TAG, QuateRel$QuateRel.U("")+plain+QuateRel$QuateRel.U(""));
			}
			out.put(QuateRel$QuateRel.U(""), key1);
			
			// Reset on every call, whatever setFastEncryptionEnabled set.
			fastEncryptionEnabled = false;
			
			Logger2.debug(TAG, QuateRel$QuateRel.U(""));
			out.put(QuateRel$QuateRel.U(""), AesEngine.encryptWithKeys(key2, key3,plain));
			
			
			if (json != null) {
				JSONObject jsonObject = new JSONObject(json);
				String     jsonString = jsonObject.toString();
				// A null json leaves this entry out of the reply.
				out.put(QuateRel$QuateRel.U(""), encryptAES(plain, jsonString));
			}
			
		} catch (Exception e) {
			if ( debugEnabled ) {
				Logger2.errorWithThrowable(TAG, e.getLocalizedMessage(), e);
			}
			// The original exception is logged only with debugEnabled and is not attached to the
			// SCException.
			throw new SCException(QuateRel$QuateRel.U(""));
		}
		
		// The measured span covers the three decrypted reads, the isKeyInitiated check and the
		// encryption steps.
		if ( perfEnabled ) {
			long end = System.nanoTime() - start;
			Logger2.verbose(TAG, QuateRel$QuateRel.U("")+end+QuateRel$QuateRel.U(""));
		}
		
		return out;
	}
	
	/**
	 * Returns the property for the given key.
	 * 
	 * @param context
	 * @param prefKey
	 *            key for prop querying.
	 * @return corresponding prop string, or null.
	 * 
	 */
	public static String getProp(Context context, String prefKey) {
		// Branches are tried in order with case-insensitive matches, and the first match wins; no
		// match, a null prefKey or any exception gives null.
		try {
			if (prefKey.equalsIgnoreCase(QuateRel$QuateRel.U(""))) {
				return QuateRel$QuateRel.U("");
			} else if (prefKey.equalsIgnoreCase(QuateRel$QuateRel.U(""))) {
				String seedData = QuateRel$QuateRel.U("");
				String confirm = QuateRel$QuateRel.U("");
				
				Time now = new Time();
		        now.switchTimezone(QuateRel$QuateRel.U(""));
		        now.setToNow();
				
				// The current time is encrypted with two U strings, as in the ENCRYPT_TIME action.
				return AesEngine.encryptWithKeys(seedData, confirm, now.format(QuateRel$QuateRel.U(""))); 
			} else if (prefKey.equalsIgnoreCase(QuateRel$QuateRel.U(""))) { 
				// Returned decrypted, or the U default when unset.
				String deviceKey  = getDecryptedPref(context, QuateRel$QuateRel.U(""),QuateRel$QuateRel.U(""));
				return deviceKey;
			} else if (prefKey.equalsIgnoreCase(QuateRel$QuateRel.U(""))) {
				return deviceKey(context);
			} else if (prefKey.equalsIgnoreCase(QuateRel$QuateRel.U(""))) {
				TelephonyManager tm = (TelephonyManager) context.getSystemService(QuateRel$QuateRel.U(""));
				WifiManager wm = (WifiManager) context.getSystemService(QuateRel$QuateRel.U(""));
				String androidID = Settings.Secure.getString(context.getContentResolver(), QuateRel$QuateRel.U(""));
				
				if (tm != null) { 
					String strMsg = ""+tm.getDeviceId();
					String simNum = ""+tm.getSimSerialNumber();
					// The high long is androidID's hash widened to long. The low long ORs the
					// device-id hash shifted left 32 bits with the SIM-serial hash, which is
					// sign-extended, so a negative SIM hash such as -1 sets all 64 bits. A null
					// androidID throws here and the catch returns null.
					UUID uuid = new UUID((long) androidID.hashCode(), ((long) strMsg.hashCode() << 32) | simNum.hashCode());
					return uuid.toString();
				} else if( wm != null ) {
					String tmp = wm.getConnectionInfo().getMacAddress();
					// A null MAC address throws at hashCode, and the method returns null.
					UUID uuid = new UUID((long) androidID.hashCode(), ((long) tmp.hashCode()));
					return uuid.toString();
				}else{
					String strMsg= QuateRel$QuateRel.U("");
					UUID uuid = new UUID((long) androidID.hashCode(), ((long) strMsg.hashCode()));
					return uuid.toString();
				} 
				
			}
			
		} catch (Exception e) {
			Logger2.errorWithThrowable(TAG, e.getLocalizedMessage(), e);
		}
		return null;
	}

	/**
	 * Tells whether the key data has been stored.
	 */
	public static boolean isKeyInitiated(Context context) throws SCException {
		// An unset preference yields the default passed here, and the result then depends on
		// whether it equals the string compared on the next line; getDecryptedPref catches
		// exceptions, so no SCException comes from this body.
		String value = getDecryptedPref(context, QuateRel$QuateRel.U(""), QuateRel$QuateRel.U(""));
		return (!QuateRel$QuateRel.U("").equals(value));
	}
	
	public static boolean isDebugEnabled() {
		return debugEnabled;
	}

	/**
	 * Reports the setter's value, or false after any getEncPayload call.
	 */
	public static boolean isFastEncryptionEnabled() {
		return fastEncryptionEnabled;
	}

	public static boolean isLogEnabled() {
		return logEnabled;
	}

	public static boolean isPerfEnabled() {
		return perfEnabled;
	}

	/**
	 * Sends an SMS whose text carries the stored auth info in encoded form.
	 * 
	 * @param context
	 *            application context.             
	 * @param toSktNo
	 *            destination number
	 * @param msg
	 *            text put in front of the encoded part
	 * @param disableEncryption
	 *            passed on to the SMS sender
	 * @throws SCException
	 *             on missing arguments, missing auth info or encoding errors. 
	 * @throws SKException 
	 * 
	 */
	public static void sendSMSForSH(Context context, String toSktNo,
			String msg, String phoneInfo, String requestKey,boolean disableEncryption,Callback skSMSCallback) throws SCException, SKException {
		// Takes logging state from logEnabled for this call and later ones.
		Logger2.enabled = logEnabled;
		
		// Checks run in order: context, destination, phoneInfo, then requestKey; msg may be null
		// and becomes empty at 1114.
		if ( context == null )
			throw new SCException(QuateRel$QuateRel.U(""));  
		
		if(toSktNo == null || toSktNo.length() == 0 )
			throw new SCException(QuateRel$QuateRel.U(""));   
		
		if(phoneInfo == null || phoneInfo.length() == 0 )
			throw new SCException(QuateRel$QuateRel.U(""));   
		if(requestKey == null || requestKey.length() == 0 )
			throw new SCException(QuateRel$QuateRel.U(""));   
        
		SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		
		// The stored JSON is read raw; if it is absent, nothing is sent.
		String encryptedAuthStr = mSharedPreferences.getString(QuateRel$QuateRel.U(""), null);

		if(encryptedAuthStr == null) {
			throw new SCException(QuateRel$QuateRel.U(""));
		}
		
		String sktIccid     ="" 		, sktImei  ="" ; 
		String sktImsi      ="" 		, sktMac   ="" ; 
		String sktTimeStr   =""; 
		
		 
		try {  
			String strEnc = encryptedAuthStr;
			JSONObject jsonObject1 = new JSONObject(strEnc);
			// getString throws JSONException when a field is missing, so all five fields must be
			// present or the method fails before building the text.
			sktIccid = jsonObject1.getString(QuateRel$QuateRel.U(""));
			sktImei = jsonObject1.getString(QuateRel$QuateRel.U(""));
			sktImsi = jsonObject1.getString(QuateRel$QuateRel.U(""));
			sktMac = jsonObject1.getString(QuateRel$QuateRel.U(""));
			sktTimeStr = jsonObject1.getString(QuateRel$QuateRel.U(""));
			
		} catch (JSONException e) {
			Logger2.errorWithCause(e.getLocalizedMessage(),e);
			throw new SCException(QuateRel$QuateRel.U("")+e.getLocalizedMessage());
		} 
		
		// From here every value passed to buildSmsPayload is non-null.
		phoneInfo    = phoneInfo    == null ? "" : phoneInfo   ;
		sktMac       = sktMac       == null ? "" : sktMac      ;
		sktImsi      = sktImsi      == null ? "" : sktImsi     ;
		sktImei      = sktImei      == null ? "" : sktImei     ;
		sktTimeStr   = sktTimeStr   == null ? "" : sktTimeStr  ;
		sktIccid     = sktIccid     == null ? "" : sktIccid    ;
		requestKey   = requestKey   == null ? "" : requestKey  ;
		msg          = msg          == null ? "" : msg         ;

		// These identifiers are logged at error level through Logger2 whatever debugEnabled says.
		Logger2.error(TAG, QuateRel$QuateRel.U("") + phoneInfo);
		Logger2.error(TAG, QuateRel$QuateRel.U("") + sktMac);
		Logger2.error(TAG, QuateRel$QuateRel.U("") + sktImsi);
		Logger2.error(TAG, QuateRel$QuateRel.U("") + sktImei);
		Logger2.error(TAG, QuateRel$QuateRel.U("") + sktTimeStr);
		Logger2.error(TAG, QuateRel$QuateRel.U("") + sktIccid);
		Logger2.error(TAG, QuateRel$QuateRel.U("") + requestKey);
		Logger2.error(TAG, QuateRel$QuateRel.U("") + msg);

		// The text is msg, a U separator, then the encoded payload; the argument order follows the
		// mapping described at buildSmsPayload.
		String smsText = 
			msg + 
			QuateRel$QuateRel.U("") +
			buildSmsPayload(
					phoneInfo, 
					sktImsi,
					sktMac,
					sktImei,
					sktIccid,
					sktTimeStr, 
					requestKey
			) ;

		Logger2.error(TAG, QuateRel$QuateRel.U("") + smsText);
    	  
		// The byte count uses the default charset, so multibyte characters count more than once;
		// for example, a 50-byte msg plus a 100-byte payload gives 150 bytes and is rejected, with
		// the length in the message.
		if( null == smsText || smsText .length()==1 || smsText.getBytes().length > 140	 ) { 
			throw new SCException(QuateRel$QuateRel.U("")+smsText+QuateRel$QuateRel.U("")+(smsText == null ? QuateRel$QuateRel.U("") : smsText.getBytes().length)+QuateRel$QuateRel.U(""));
		} 
		// disableEncryption and the callback go unchanged to SendSMS.
		SendSMS.sendSMS(context, toSktNo, smsText, disableEncryption, skSMSCallback);
		
		SharedPreferences.Editor edit = mSharedPreferences.edit();
		
		// This removal runs only after sendSMS returns normally; an exception from sending leaves
		// the preference in place, and the commit result is ignored.
		edit.remove(QuateRel$QuateRel.U(""));
		edit.commit();
	}
	

	public static void setDebugEnabled(boolean debugEnabled) {
		QuateRel.debugEnabled = debugEnabled;
	}

	public static void setFastEncryptionEnabled(boolean fastEncrptionEnabled) {
		QuateRel.fastEncryptionEnabled = fastEncrptionEnabled;
	}

	/**
	 * Logger2.enabled becomes true even when false is passed; a false setting takes effect only at
	 * the next getEncPayload or sendSMSForSH call.
	 */
	public static void setLogEnabled(boolean logEnabled) {
		QuateRel.logEnabled = logEnabled;
		Logger2.enabled = true;
	}

	public static void setPerfEnabled(boolean perfEnabled) {
		QuateRel.perfEnabled = perfEnabled;
	}

	/**
	 * Encrypts and stores the three given keys.
	 * 
	 * @param context
	 *            from any application context.
	 * @param skey1  
	 *            first key.
	 * @param skey2 
	 *            second key.
	 * @param hapkey 
	 *            third key.
	 * @return {@code true} is successfully stored. {@code false} otherwise.
	 * @throws SCException
	 *             if an argument is null
	 */
	public static boolean storePublicKey(Context context, String skey1, String skey2, String hapkey)
			throws SCException {
		// Null checks run in argument order, so the first null argument decides the exception.
		if (context == null)throw new SCException(QuateRel$QuateRel.U(""));
		if (skey1 == null)throw new SCException(QuateRel$QuateRel.U(""));
		if (skey2 == null)throw new SCException(QuateRel$QuateRel.U(""));
		if (hapkey == null)throw new SCException(QuateRel$QuateRel.U(""));

		SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = defaultSharedPreferences.edit();

		String encryptedString = null, encryptedString1 = null, encryptedString2 = null;

		// encryptAES returns its input on failure, so a failed encryption stores that key in
		// clear.
		encryptedString = encryptAES(QuateRel$QuateRel.U(""), skey1);
		encryptedString1 = encryptAES(QuateRel$QuateRel.U(""), skey2);
		encryptedString2 = encryptAES(QuateRel$QuateRel.U(""), hapkey);

		// All three values go through one editor and one commit, so they are written together or
		// not at all.
		edit.putString(QuateRel$QuateRel.U(""), encryptedString)
				.putString(QuateRel$QuateRel.U(""), encryptedString1)
				.putString(QuateRel$QuateRel.U(""), encryptedString2);

		boolean success = edit.commit();
		if ( !success ) {
			Logger2.error(TAG, QuateRel$QuateRel.U(""));
		} else {
			// the stored key values are not written to the log
			Logger2.log(QuateRel$QuateRel.U("")+"***");
			Logger2.log(QuateRel$QuateRel.U("")+"***");
			Logger2.log(QuateRel$QuateRel.U("")+"***");
		}

		return success;
	}


	
}
