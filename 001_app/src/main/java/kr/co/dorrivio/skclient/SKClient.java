/*
 * Stores device credentials in the default SharedPreferences, builds timestamped and
 * device-identifier payloads as JSON strings, and sends a signed SMS. Constructing an SKClient
 * loads the three stored credentials, or falls back to built-in values, and runs verifyLicense;
 * that call prepares the a_2 object in chilkatCrypt, which encryptValue and the instance payload
 * methods then use. The static exec dispatches a command name through errorCodesByName and the
 * ordinal table to a switch. Its branches save or load encrypted preferences, build payloads, or
 * build device reports through buildDeviceJson and buildRequestJson. Static state ties calls
 * together: the g_ fields link report kinds, timestamp links setTranDate to sendSMSForSH, and
 * config feeds getLastError.
 */
package kr.co.dorrivio.skclient;

import android.content.Context;
import android.util.Log;
import com.chilkatsoft.a_2;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.Time;
import kr.co.dorrivio.skclient.exceptions.SKException;
import org.json.JSONException;
import org.json.JSONObject;
import quaterel.encoding.B64Encoder;
import quaterel.digest.DeviceIdDigest;
import quaterel.log.Logger2;
import android.net.wifi.WifiInfo;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import quaterel.codec.PayloadEncoder;
import quaterel.digest.PayloadDigest;
import quaterel.encoding.SmsEncoder;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import quaterel.crypto.AesEngine;
import android.telephony.SmsManager;
import com.brarelia.appcard.Callback;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import kr.co.dorrivio.smartpay.common.sms.SendSMS;
import quaterel.device.DeviceInfo;
import java.util.UUID;

/**
 * Service client API of the kit.
 */

public class SKClient {

    /**
     * Cache for buildEnumOrdinalMap, indexed by DeviceInfoType ordinal; each slot holds the switch
     * case used by exec and buildDeviceJson, and slots left unset stay 0.
     */
    private static int[] enumOrdinalMap;

    /**
     * Public key names are resolved once when the class loads, so they keep one value for the
     * whole process.
     */
    public static final String SK_KEY_ICCID_TYPE = AesStringDecryptor.decrypt("");
    public static final String SK_KEY_HASH_TYPE = AesStringDecryptor.decrypt("");
    public static final String SK_KEY_WIFIMAC_TYPE = AesStringDecryptor.decrypt("");
    public static final String SK_KEY_GETAUTHID_FOR_SH = AesStringDecryptor.decrypt("");
    public static final String SK_KEY_AUTHDEVICE_FOR_SH = AesStringDecryptor.decrypt("");
    public static final String ERROR_SUCCESS = AesStringDecryptor.decrypt("");
    public static final String SK_KEY_IMEI_TYPE = AesStringDecryptor.decrypt("");
    public static final String SK_KEY_USER_NAME = AesStringDecryptor.decrypt("");
    public static final String SK_KEY_SMS_TYPE = AesStringDecryptor.decrypt("");
    public static final String SK_KEY_ENC_TYPE = AesStringDecryptor.decrypt("");

    /**
     * Written only by config, which only exec's save commands call; getLastError and
     * getLastErrorMessage read them back, so they describe the most recent save.
     */
    private static String lastErrorMessage = "";
    private static ErrorCode2 decoder = ErrorCode2.DEFAULT;
    /**
     * Set by setTranDate, read by sendSMSForSH and cleared there after a send, so each send needs
     * its own setTranDate call first.
     */
    private static String timestamp = "";
    /**
     * Static values that sendSMSForSH reads and passes into decodeSignedPayload.
     */
    private static String appId = "";
    private static String clientKey = "";
    private static String macAddress = "";
    /**
     * Maps a command name to its DeviceInfoType; filled in the static block and made read-only
     * there, then scanned by exec on every call.
     */
    private final static Map<String, DeviceInfoType> errorCodesByName;

    /**
     * Source of the default SharedPreferences, the system services and the package info used by
     * the instance methods.
     */
    private Context context = null;
    private a_2 authenticator = null;
    /**
     * These three hold credentials in their encrypted stored form; code that needs the plain
     * value, such as getEncPayload and getProp, runs decryptAES on them first.
     */
    private String accessToken = null;
    private String encryptedKey = null;
    private String deviceId = null;

    /**
     * True when the credentials came from storage or from storePublicKey, false after the
     * constructor's fallback; isKeyInitiated reports it.
     */
    private boolean initialized = false;
    /**
     * Set only through setDebugEnabled; it decides whether caught exceptions are printed or
     * logged.
     */
    private boolean debug = false;
    /**
     * Performance flag set by setPerfEnabled; when true, getAuthPayload and getEncPayload log how
     * long they took in nanoseconds.
     */
    private boolean connected = false;
    /**
     * Set by setProp. It switches the pattern in getTimestamp, unlocks three getProp keys and
     * keeps the token out of getAuthPayload.
     */
    private boolean loggedIn = false;

    static {
        // Runs before anything else in the class; if the native library can't be loaded, the Error
        // leaves the class uninitialized and every later use of SKClient fails.
        System.loadLibrary(AesStringDecryptor.decrypt(""));

        // These log lines run once per process, when the class is first initialized.
        Log.w(AesStringDecryptor.decrypt(""), AesStringDecryptor.decrypt(""));
        Log.e(AesStringDecryptor.decrypt(""), AesStringDecryptor.decrypt(""));
        Log.e(AesStringDecryptor.decrypt(""), AesStringDecryptor.decrypt(""));
        Log.e(AesStringDecryptor.decrypt(""), AesStringDecryptor.decrypt(""));
        Log.e(AesStringDecryptor.decrypt(""), AesStringDecryptor.decrypt(""));
        Log.e(AesStringDecryptor.decrypt(""), AesStringDecryptor.decrypt(""));

        Log.w(AesStringDecryptor.decrypt(""), AesStringDecryptor.decrypt(""));

        // HashMap.put replaces the value on a repeated key, so if two names coincide only the
        // later item is kept in the table.
        Map<String, DeviceInfoType> errorCodes = new HashMap<>();
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_01);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_02);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_03);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_04);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_05);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_06);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_07);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_08);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_09);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_10);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_11);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_12);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_13);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_14);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_15);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_16);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_17);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_18);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_19);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_20);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_21);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_22);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_23);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_24);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_25);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_26);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_27);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_28);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_29);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_30);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_31);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_32);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_33);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_34);

        // Wrapping the map makes the command table fixed after class init; exec only iterates it.
        errorCodesByName = Collections.unmodifiableMap(errorCodes);
    }




	/**
	 * Fails with SKException unless verifyLicense succeeds, so a returned client always has
	 * chilkatCrypt prepared for encryptValue.
	 */
	public SKClient(Context context) throws SKException {
		this.context = context;
		// Logger2.enabled is static, so building any client turns logging off for the whole
		// process, including logging that exec's logging command or setDebugEnabled turned on
		// earlier.
		Logger2.enabled = false;

		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Guards against the preferences being unavailable before anything is read from them.
		if (pref == null)
			throw new SKException(AesStringDecryptor.decrypt(""));

		// All three fields are still null here, so loadCredentials returns true only when every
		// one of the three keys is stored.
		if (!loadCredentials(pref)) {
			// On partial storage the keys are removed together, so a later run never mixes an old
			// stored value with new ones; commit writes synchronously before the fallback
			// continues.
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
			// Marks the fallback path; isKeyInitiated reports false until storePublicKey stores
			// real values.
			initialized = false;

			try {
				// The fallback values must still pass verifyLicense; any exception there becomes
				// SKException, so no half-built client is returned.
				verifyLicense(encryptedKey, deviceId);
			} catch (Exception e) {
				if (debug)
					e.printStackTrace();
				throw new SKException(AesStringDecryptor.decrypt(""));
			}
		} else {
			// The values came from storage, so the key counts as initiated.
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
	
	/**
	 * Current time in a fixed time zone. The format pattern depends on loggedIn, so getAuthPayload
	 * and getProp produce different timestamp shapes before and after setProp.
	 */
	private String getTimestamp() {
		Time time;
		String timestamp;

		time = new Time();
		// The zone is switched before setToNow, so the fields set from the clock are in that zone.
		time.switchTimezone(AesStringDecryptor.decrypt(""));
		time.setToNow();
		timestamp = time
				.format(loggedIn ? AesStringDecryptor.decrypt("")
						: AesStringDecryptor.decrypt(""));

		return timestamp;
	}

	/**
	 * Device id: the Android ID, a separator, and the Base64 form of a 16-byte digest of the
	 * telephony id, or of the Wi-Fi MAC when there is no telephony service.
	 */
	private static String buildDeviceId(Context context) {
		String deviceId = null;

		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(AesStringDecryptor.decrypt(""));
		WifiManager wifi = (WifiManager) context
				.getSystemService(AesStringDecryptor.decrypt(""));
		String androidID = Settings.Secure.getString(context
				.getContentResolver(), AesStringDecryptor.decrypt(""));

		// A present telephony service takes precedence, so the Wi-Fi branch runs only when
		// getSystemService returns null for telephony.
		if (tm != null) {
			// Prefixing with an empty literal turns a null device id into the text "null", so the
			// digest below still gets input bytes.
			String deviceID = "" + tm.getDeviceId();
			DeviceIdDigest md = new DeviceIdDigest();
			md.update(deviceID.getBytes(), 0, deviceID.getBytes().length);
			// The digest output is written into this 16-byte buffer starting at offset 0, and then
			// Base64-encoded.
			byte[] digest = new byte[16];
			md.doFinal(digest, 0);
			deviceId = androidID + AesStringDecryptor.decrypt("")
					+ new String(B64Encoder.encode(digest));
		} else if (wifi != null) {
			// The Wi-Fi MAC address stands in for the telephony id and is digested the same way.
			String deviceID = wifi.getConnectionInfo().getMacAddress();
			DeviceIdDigest md = new DeviceIdDigest();
			md.update(deviceID.getBytes(), 0, deviceID.getBytes().length);
			byte[] digest = new byte[16];
			md.doFinal(digest, 0);
			deviceId = androidID + AesStringDecryptor.decrypt("")
					+ new String(B64Encoder.encode(digest));
		} else {
			// With neither service, only the Android ID and a fixed suffix remain, so the id rests
			// on the Android ID alone.
			deviceId = androidID + AesStringDecryptor.decrypt("");
		}

		return deviceId;
	}
	
	/**
	 * Builds a JSON request from three stored values, the current time and an optional userId;
	 * exec passes a device report JSON as userId.
	 */
	private static String buildRequestJson(Context context, String userId) throws SKException {
		JSONObject json = new JSONObject();
		PreferenceManager.getDefaultSharedPreferences(context);
		// loadPreferenceValue already decrypts the stored text; each lookup falls back to a fixed
		// default when its key is missing.
		String encKey = loadPreferenceValue(context, AesStringDecryptor.decrypt(""), AesStringDecryptor.decrypt(""));
		String encUserId = loadPreferenceValue(context, AesStringDecryptor.decrypt(""), AesStringDecryptor.decrypt(""));
		String encCredentials = loadPreferenceValue(context, AesStringDecryptor.decrypt(""), AesStringDecryptor.decrypt(""));
		a_2 aes = new a_2();
		
		// The a and d calls must both return true; their IllegalStateException and
		// IllegalArgumentException are not converted here, since only JSONException is, and exec
		// wraps them instead.
		if (!aes.a(AesStringDecryptor.decrypt(""))) {
			throw new IllegalStateException(AesStringDecryptor.decrypt("") + aes.b());
		}
		
		if (!aes.d(String.format(AesStringDecryptor.decrypt(""),
				encUserId, encCredentials))) {
			throw new IllegalArgumentException(AesStringDecryptor.decrypt("")
					+ aes.b());
		}
		// These two calls finish preparing the object before a(dataKey, false) is used below.
		aes.c(AesStringDecryptor.decrypt(""));
		aes.b(AesStringDecryptor.decrypt(""));
        
		try {
			Time time = new Time();
			time.switchTimezone(AesStringDecryptor.decrypt(""));
			time.setToNow();

			// Formatted in the same fixed zone as the other timestamps in this class.
			String timestamp = time.format(AesStringDecryptor.decrypt(""));

			// The value already passed through loadPreferenceValue is decrypted a second time,
			// here with a fixed key.
			String key = decryptAES(AesStringDecryptor.decrypt(""), encKey);
			// dataKey joins the formatted key, a separator and the current timestamp, so it
			// changes with every call.
			String dataKey = String.format(AesStringDecryptor.decrypt(""), key)
					+ AesStringDecryptor.decrypt("")+timestamp;

			Logger2.verbose(AesStringDecryptor.decrypt(""), AesStringDecryptor.decrypt("")+AesStringDecryptor.decrypt(""));

			json.put(AesStringDecryptor.decrypt(""), decryptAES(AesStringDecryptor.decrypt(""), encKey));
			// Second field: the a_2 object's a(dataKey, false) result.
			json.put(AesStringDecryptor.decrypt(""),
					aes.a(dataKey, false));
			
			// dataKey is the AES key here and userId the text, so the device JSON that exec passes
			// as userId is sealed under a per-call key; a null or empty userId leaves this field
			// out.
			if (userId != null && !userId.equalsIgnoreCase(""))
				json.put(AesStringDecryptor.decrypt(""), encryptAES(dataKey, userId));
		
		} catch (JSONException e) {
			// Any JSON failure is reported with one fixed message.
			throw new SKException(AesStringDecryptor.decrypt(""));
		}

		return json.toString();
	}


	/**
	 * Static state shared across calls: the 33/35 report branch of buildDeviceJson writes all
	 * four, and the 34 branch reads g_adId and g_aId back.
	 */
	private static String g_adId = "";
	private static String g_aId = "";
	private static String g_maddr = "";
	private static String g_cts = "";
    /**
     * Replaced by every verifyLicense call; encryptValue uses it, so it must be prepared first,
     * which the constructor and storePublicKey do.
     */
    private a_2 chilkatCrypt;
    private String storedValue;

    /**
     * Returns the decrypted stored value, or defaultValue when the key is absent. decryptAES
     * returns its input on failure, so a value that can't be decrypted comes back as the stored
     * text, not the default.
     */
    private static String loadPreferenceValue(Context context, String key, String defaultValue) {
    	String ret = defaultValue;
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
    	String encValue = pref.getString(key, null);
    	if (encValue  != null) {
			try {
				ret = SKClient.decryptAES(StringDecoder.R(""), encValue);
			} catch (Exception e) {
				e.printStackTrace();
			}
    	}
    	return ret;
    }

    /**
     * Delegates to chilkatCrypt. Exceptions are left to the caller: encryptWithTranKey catches
     * them, while getAuthPayload and getEncPayload catch only JSONException.
     */
    private String encryptValue(String jsonString) {
    	return chilkatCrypt.a(jsonString, false);
    }

    /**
     * Builds the signed SMS body. sendSMSForSH passes the payload as key, the IMEI as adId,
     * clientKey as aId, appId as dId, macAddress as cts, the tran date as recvTime and the
     * password as appId. The appId parameter hides the static field, and the class-level lock
     * makes concurrent sends take turns.
     */
    private static synchronized String decodeSignedPayload(String key, String adId, String aId, String dId, String cts, String recvTime, String appId) throws SKException {
        String license = null;
    	try {
            String ps0 = StringDecoder.R("");
            // adId and aId are read as hex numbers; for example, "1A" parses to 26 and the digit
            // string "123" to 291. A non-hex character or a value beyond the long range throws and
            // becomes SKException.
            String ps1 = String.format(StringDecoder.R(""),
                    Long.parseLong(adId, 16));
            String ps2 = String.format(StringDecoder.R(""),
                    Long.parseLong(aId, 16));
            // The field order is fixed: prefix, formatted adId, dId, formatted aId, cts and then
            // the epoch; any change in order changes the digest.
            license = ps0 + ps1 + dId + ps2 + cts;

    		SimpleDateFormat df = new SimpleDateFormat(StringDecoder.R(""));
            Date d = df.parse(recvTime);
            // Whole seconds since the epoch, truncating milliseconds; for example, 123456789 ms
            // gives 123456.
            long epoch = d.getTime() / 1000;
            String s = String.format(StringDecoder.R(""), epoch);
            license += s;
           
            PayloadDigest encoder = new PayloadDigest();
            // The output buffer is sized by the digest itself, so the branches below work for any
            // digest length.
            byte[] enc = new byte[PayloadDigest.getDigestSize()];
            byte[] src = null;

            // The text is encoded in a named charset; an unsupported name throws and ends as
            // SKException.
            src = license.getBytes(StringDecoder.R(""));
            encoder.update(src, 0, src.length);
            encoder.doFinal(enc, 0);

            byte[] sp = key.getBytes();
            // the app id picks how the digest and the key are combined and encoded
            if (StringDecoder.R("").equals(appId)) {
            	// The digest is followed by the key bytes and then Base64-encoded; for example, a
            	// 20-byte digest and a 4-byte key give 24 bytes to encode.
            	byte[] tmp = null;
            	tmp =  new byte[enc.length + sp.length];
                System.arraycopy(enc, 0, tmp, 0, enc.length);
                System.arraycopy(sp, 0, tmp, enc.length, sp.length);
                
                license = new String(B64Encoder.encode(tmp));
            } else if (StringDecoder.R("").equals( appId)) {
            	byte[] tmp = null;
            	tmp =  new byte[enc.length + sp.length];
                System.arraycopy(enc, 0, tmp, 0, enc.length);
                System.arraycopy(sp, 0, tmp, enc.length, sp.length);
            	
            	license = new String(PayloadEncoder.encode(tmp)); 
            } else if (StringDecoder.R("").equals(appId)) {
            	// the key replaces the tail of the digest
            	byte[] tmp = null;
            	// The result keeps the digest length. The key must be no longer than the digest,
            	// or the negative copy length throws; for example, a 20-byte digest and a 6-byte
            	// key keep digest bytes 0 to 13 and put the key in bytes 14 to 19.
            	tmp =  new byte[enc.length];
                System.arraycopy(enc, 0, tmp, 0, enc.length - sp.length);
                System.arraycopy(sp, 0, tmp, enc.length - sp.length, sp.length);
            	license = new String(SmsEncoder.encode(tmp));
            } else {
            	// For any other appId only the digest is encoded and the key is left out.
            	license = new String(SmsEncoder.encode(enc));
            }
    	}catch(Exception e) {
    		e.printStackTrace();
    		throw new SKException(StringDecoder.R("") + e.getLocalizedMessage());
    	}
        return license;
    }

    
	/**
	 * Builds a device report as a JSON string for one of the report kinds; additionalParams
	 * entries go into the report, and some of their values decide which identifiers get masked.
	 */
	private static String buildDeviceJson(DeviceInfoType type, Context ctx, HashMap<String, String> additionalParams) throws SKException {
    	String result = "";
    	// values come from the switch table of DeviceInfoType
    	switch (deviceInfoTypeTable()[type.ordinal()]) {
    		// WRAPPED_REPORT (33) and RAW_REPORT (35) share this branch, so both refresh the
    		// static g_ fields.
    		case 33:
    		case 35:
    			TelephonyManager devInfo = (TelephonyManager)ctx.getSystemService(StringDecoder.R(""));
    			String suid1 = "";
    			String suid2 = "";
    			// The globals are cleared before being set again below, so a failure between here
    			// and their assignment leaves them null.
    			g_adId = null;
    			g_aId = null;

    			String msisdn = devInfo.getSimSerialNumber(); // SIM SERIAL
    			String imei = devInfo.getDeviceId(); 		  // IMEI
    			String imsi = devInfo.getSubscriberId(); 	  // IMSI
    			
    			/* requires READ_PHONE_STATE permission - adId */
    			if (msisdn == null || "".equals(msisdn)) {
    				// A fixed fallback replaces a missing or empty SIM serial.
    				suid1 = StringDecoder.R("");
    			} else {
    				suid1 = msisdn;
    			}
    			// Published for the 34 branch, which reads it instead of querying the SIM again.
    			g_adId = suid1;
    			
    			/* requires READ_PHONE_STATE permission - aId */
    			if (imsi == null || "".equals(imsi)) {
    				// A fixed fallback replaces a missing or empty subscriber id.
    				suid2 = StringDecoder.R("");
    			} else {
    				suid2 = imsi;
    			}
    			g_aId = suid2;
    			
    			/*	Null MAC address */
    			WifiManager  wifiMan = (WifiManager)ctx.getSystemService(StringDecoder.R(""));
    			WifiInfo wifiInfo = wifiMan.getConnectionInfo();       
    			String readMacAddr = wifiInfo.getMacAddress();
    			String macAddr = null;
    			// Separators are removed and the letters uppercased; only a null address takes the
    			// fallback here, while an empty one passes through as is.
    			if (readMacAddr != null) { 
    				macAddr = (readMacAddr.replace(StringDecoder.R(""), "")).toUpperCase(); 
    			} else {
    				macAddr = StringDecoder.R("");
    			}
    			g_maddr = macAddr;
    			
    			SimpleDateFormat simpleDateFormat = new SimpleDateFormat
    					(StringDecoder.R(""), Locale.KOREA);
    			// Report time in Locale.KOREA, kept in g_cts as well as in the JSON.
    			g_cts = simpleDateFormat.format(new Date());

    			// The null check comes after the globals are written, so even a rejected call
    			// changes them.
    			if (additionalParams == null) {
    				throw new SKException(StringDecoder.R(""));	
    			}
    			
    			JSONObject container = new JSONObject();
    			try {
    				// Caller entries are copied first; the fixed entries put afterwards replace
    				// any caller entry with the same name.
    				Iterator<String> iter = additionalParams.keySet().iterator();
    				while (iter.hasNext()) {
    					String key = (String)iter.next();
    					container.put(key, additionalParams.get(key));
    				}
					container.put(StringDecoder.R(""), StringDecoder.R(""));
					container.put(StringDecoder.R(""), suid1);
					container.put(StringDecoder.R(""), imei);
					container.put(StringDecoder.R(""), g_cts);
					container.put(StringDecoder.R(""), suid2);
					container.put(StringDecoder.R(""), macAddr);
					Log.i(StringDecoder.R(""), 
							StringDecoder.R(""));
					result = container.toString();
				} catch (JSONException e) {
					e.printStackTrace();
					throw new SKException(StringDecoder.R(""));
				}
    			break;
    		// Reuses adId and aId from the most recent 33/35 call, so that call must come first;
    		// before it, they hold their initial values.
    		case 34:
    			TelephonyManager devInfoEM = (TelephonyManager)ctx.getSystemService(StringDecoder.R(""));
    			String adId = g_adId;
    			String identifier = devInfoEM.getDeviceId(); 
    			String aId = g_aId;
    			
    			WifiManager  wifiManEM = (WifiManager)ctx.getSystemService(StringDecoder.R(""));
    			WifiInfo wifiInfoEM = wifiManEM.getConnectionInfo();       
    			String readMacAddrEM = wifiInfoEM.getMacAddress();
    			String macAddrEM = null;
    			// Unlike the 33/35 branch, an empty MAC also takes the fallback here.
    			if (readMacAddrEM == null || "".equals(readMacAddrEM)) { 
    				macAddrEM = StringDecoder.R("");
    			} else {
    				macAddrEM = (readMacAddrEM.replace(StringDecoder.R(""), "")).toUpperCase();
    			}
    			if (additionalParams == null) {
    				throw new SKException(StringDecoder.R(""));
    			} 
				JSONObject containerEM = new JSONObject();
				try {
					// Each caller key is handled once. The three recognized keys each add two
					// entries: the caller's value, and the identifier, masked when that value
					// matches.
					Iterator<String> iterEM = additionalParams.keySet().iterator();
					while (iterEM.hasNext()) {
						String key = (String)iterEM.next();
						String value = additionalParams.get(key);
						if (StringDecoder.R("").equals(key)) {
							containerEM.put(StringDecoder.R(""), 
									value);
							
							if (StringDecoder.R("").equals(value)) {
								// Masking keeps a fixed prefix plus the last 7 characters; for
								// example, "8982050123456789012" becomes the prefix followed by
								// "6789012". A value shorter than 7 throws
								// StringIndexOutOfBoundsException, which is not caught here.
								adId = new StringBuilder(StringDecoder.R(""))
										.append(adId.substring(adId.length() - 7, adId.length())).toString();
							} 
							// The identifier enters the report only when its key is present in
							// additionalParams.
							containerEM.put(StringDecoder.R(""), adId);
						} else if (StringDecoder.R("").equals(key)) {
							containerEM.put(StringDecoder.R(""), 
									value);
							
							if (StringDecoder.R("").equals(value)) {
								identifier = new StringBuilder(StringDecoder.R(""))
										.append(identifier.substring(identifier.length() - 7, identifier.length())).toString();
							} 
							containerEM.put(StringDecoder.R(""), identifier);
						} else if (StringDecoder.R("").equals(key)) {
							containerEM.put(StringDecoder.R(""), 
									value);
							
							// The MAC is masked only when it is non-empty, and it keeps its last 6
							// characters; for example, "AABBCC112233" becomes the prefix followed
							// by "112233".
							if ((StringDecoder.R("").equals(value)) && (macAddrEM != null && !"".equals(macAddrEM))) {
								macAddrEM = new StringBuilder(StringDecoder.R(""))
										.append(macAddrEM.substring(macAddrEM.length() - 6, macAddrEM.length())).toString();
							} 
							containerEM.put(StringDecoder.R(""), macAddrEM);
						} else {
							containerEM.put(key, value);
						} 
					}
					// Added after the loop, so these entries replace any caller entry of the same
					// name.
					containerEM.put(StringDecoder.R(""), StringDecoder.R(""));
					containerEM.put(StringDecoder.R(""), aId);
					result = containerEM.toString();

				} catch (JSONException e) {
					e.printStackTrace();
					throw new SKException(StringDecoder.R(""));
				}
			    break;
    		// RAW_EXTRA_REPORT reads the identifiers fresh and touches no static state.
    		case 36:
    			TelephonyManager devInfoSM = (TelephonyManager)ctx.getSystemService(StringDecoder.R(""));
    			String simSerialSM = devInfoSM.getSimSerialNumber();
    			String identifierSM = devInfoSM.getDeviceId();
    			String subscriberSM = devInfoSM.getSubscriberId();
    			if (additionalParams == null) {
    				throw new SKException(StringDecoder.R(""));
    			}
				JSONObject containerSM = new JSONObject();
				try {
					Iterator<String> iterSM = additionalParams.keySet().iterator();
					while (iterSM.hasNext()) {
						String key = (String)iterSM.next();
						String value = additionalParams.get(key);
						if (StringDecoder.R("").equals(key)) {
							containerSM.put(StringDecoder.R(""), 
									value);
							
							// Same 7-character masking as above; a null SIM serial with a matching
							// value throws NullPointerException, which exec wraps.
							if (StringDecoder.R("").equals(value)) {
								simSerialSM = new StringBuilder(StringDecoder.R(""))
										.append(simSerialSM.substring(simSerialSM.length() - 7, simSerialSM.length())).toString();
							} 
							containerSM.put(StringDecoder.R(""), simSerialSM);
						} else if (StringDecoder.R("").equals(key)) {
							containerSM.put(StringDecoder.R(""), 
									value);
							
							if (StringDecoder.R("").equals(value)) {
								identifierSM = new StringBuilder(StringDecoder.R(""))
										.append(identifierSM.substring(identifierSM.length() - 7, identifierSM.length())).toString();
							} 
							containerSM.put(StringDecoder.R(""), identifierSM);
						} else {
							containerSM.put(key, value);
						}
					}
					containerSM.put(StringDecoder.R(""), StringDecoder.R(""));
					// The subscriber id is added last, unmasked.
					containerSM.put(StringDecoder.R(""), subscriberSM);
					result = containerSM.toString();

				} catch (JSONException e) {
					e.printStackTrace();
					throw new SKException(StringDecoder.R(""));
				}
			    break;
    		// Table values other than 33 to 36 are not report kinds, so they are rejected.
    		default:
    			throw new SKException(StringDecoder.R(""));
    	}
    	return result;
    }
    
    /**
     * Prepares chilkatCrypt from two encrypted credentials. Every call assigns a new object first,
     * so after a failure chilkatCrypt holds an object whose setup was not finished.
     */
    private void verifyLicense(String licKey1, String licKey2) throws IllegalArgumentException, IllegalStateException {
    	chilkatCrypt = new a_2();
		boolean success = chilkatCrypt.a(StringDecoder.R(""));
		String plainText = null;

		if (success != true) {
			throw new IllegalStateException(StringDecoder.R("") + chilkatCrypt.b());
		}

		// Both credentials must be present; the exception message includes the values received.
		if (licKey1 == null || licKey2 == null) {
			throw new IllegalArgumentException(StringDecoder.R("") + licKey1 + 
					StringDecoder.R("") + licKey2);
		}

		// Both are decrypted with fixed keys; decryptAES returns its input on failure, so a value
		// that can't be decrypted is used as stored.
		plainText = SKClient.decryptAES(StringDecoder.R(""), licKey1);
		String serverId = SKClient.decryptAES(StringDecoder.R(""), licKey2);

		String keyInfo = String.format(StringDecoder.R(""), plainText, serverId);

		// A false result becomes IllegalArgumentException; only on success do the finishing c and
		// b calls run.
		success = chilkatCrypt.d(keyInfo);

		if (success != true) {
			throw new IllegalArgumentException(StringDecoder.R("") + chilkatCrypt.b());
		} else {
			chilkatCrypt.c(StringDecoder.R(""));
			chilkatCrypt.b(StringDecoder.R(""));
		}
	
    }

	/**
	 * Records the outcome read back by getLastError and getLastErrorMessage.
	 */
	private static void config(ErrorCode2 strDecoder, String msgPrefix) {
			decoder = strDecoder;
			lastErrorMessage = msgPrefix;
	}

	/**
	 * The case number of each command in exec and of each report kind in buildDeviceJson (0: none,
	 * exec's default). ITEM_01 .. ITEM_34 take exec's cases 2 .. 23 and 25 .. 36 in order; the
	 * report kinds take 33 .. 36, the cases of the commands that ask for them.
	 */
	private static int[] buildEnumOrdinalMap() {
		// Built on first use and then reused; the loop relies on ITEM_01 to ITEM_34 being declared
		// consecutively.
		if (enumOrdinalMap == null) {
			int[] map = new int[DeviceInfoType.values().length];
			for (int item = 1; item <= 34; item++) {
				// For example, item 1 gives 2, item 22 gives 23, item 23 gives 25 and item 34
				// gives 36, so no item gets 24.
				map[DeviceInfoType.ITEM_01.ordinal() + item - 1] = item <= 22 ? item + 1 : item + 2;
			}
			// Set after the loop, so these four report values win; NONE and any other unset slot
			// stay 0, which exec treats as its default.
			map[DeviceInfoType.WRAPPED_REPORT.ordinal()] = 33;
			map[DeviceInfoType.WRAPPED_EXTRA_REPORT.ordinal()] = 34;
			map[DeviceInfoType.RAW_REPORT.ordinal()] = 35;
			map[DeviceInfoType.RAW_EXTRA_REPORT.ordinal()] = 36;
			enumOrdinalMap = map;
		}
		return enumOrdinalMap;
	}

	/**
	 * Same table, under the name that buildDeviceJson uses.
	 */
	private static int[] deviceInfoTypeTable() {
		return buildEnumOrdinalMap();
	}



  // Fields ....................................................................


  /** Returns whether the host application is built as debuggable. */
  private boolean isDebuggable() {
    boolean isDebuggable = false;
    try {
      final PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      // Tests the FLAG_DEBUGGABLE bit of the package's ApplicationInfo flags.
      isDebuggable = (0 != (info.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
    } catch (final PackageManager.NameNotFoundException unexpected) {
      // A missing package leaves the result false; it is logged only in debug mode.
      if (debug) {
        Logger2.errorWithThrowable(AesStringDecryptor.decrypt(""), unexpected.getLocalizedMessage(), unexpected);
      }
    }
    return isDebuggable;
  }


  /**
   * Restores the stored credentials; values missing from the preferences leave the current ones untouched.
   * @return true if all three credentials are available
   */
  private boolean loadCredentials(final SharedPreferences prefs) {
    // Each read defaults to null, so an absent key leaves the field it would set unchanged.
    final String storedAccessToken = prefs.getString(AesStringDecryptor.decrypt(""), null);
    final String storedEncryptedKey = prefs.getString(AesStringDecryptor.decrypt(""), null);
    final String storedDeviceId = prefs.getString(AesStringDecryptor.decrypt(""), null);
    if (null != storedAccessToken) {
      SKClient.this.accessToken = storedAccessToken;
    }
    if (null != storedEncryptedKey) {
      SKClient.this.encryptedKey = storedEncryptedKey;
    }
    if (null != storedDeviceId) {
      SKClient.this.deviceId = storedDeviceId;
    }
    // Judged on the merged fields, so values set earlier, for example by storePublicKey, still
    // count when their keys are missing from storage.
    final boolean result = ((null != SKClient.this.accessToken) && (null != SKClient.this.encryptedKey) && (null != SKClient.this.deviceId));

    // Logs only whether each credential is present, never its value.
    Logger2.verbose(AesStringDecryptor.decrypt(""), new StringBuilder(AesStringDecryptor.decrypt("")).append((null != SKClient.this.accessToken) ? AesStringDecryptor.decrypt("") : AesStringDecryptor.decrypt("")) //
        .append(AesStringDecryptor.decrypt("")).append((null != SKClient.this.encryptedKey) ? AesStringDecryptor.decrypt("") : AesStringDecryptor.decrypt("")) //
        .append(AesStringDecryptor.decrypt("")).append((null != SKClient.this.deviceId) ? AesStringDecryptor.decrypt("") : AesStringDecryptor.decrypt("")) //
        .append(AesStringDecryptor.decrypt("")).toString());

    return result;
  }

  /**
   * Fixed-zone timestamp used by exec's commands 5 and 6.
   */
  private static String currentTimestamp() {
    final Time now = new Time();
    now.switchTimezone(AesStringDecryptor.decrypt(""));
    now.setToNow();
    return now.format(AesStringDecryptor.decrypt(""));
  }

  /**
   * Encrypts value with a fixed key and stores it under key, returning whether the write
   * succeeded.
   */
  private static boolean saveEncryptedPreference(final Context context, final String key, final String value) {
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    final SharedPreferences.Editor editor = prefs.edit();
    String aes = null;
    try {
      aes = SKClient.encryptAES(AesStringDecryptor.decrypt(""), value);
    } catch (final Exception unexpected) {
      unexpected.printStackTrace();
    }
    // If aes ends up null, putString with null removes the key, as its documentation states.
    editor.putString(key, aes);

    // commit writes synchronously; exec counts true results as successful saves.
    return editor.commit();
  }

  @Deprecated
  public static String decryptAES(final String text) {
    // A null key selects the built-in secret in the two-argument form.
    return decryptAES(null, text);
  }

  /** Decrypts with the given key, or the built-in one when it is null; returns the input unchanged on failure. */
  @Deprecated
  public static String decryptAES(final String key, String text) {
    // The built-in secret is used whenever the caller passes null for the key.
    final String secret = key == null
        ? AesStringDecryptor.decrypt("")
        : key;
    try {
      text = AesEngine.decrypt(secret, text);
    } catch (final Exception unexpected) {
      // Failures are printed and swallowed, so the caller receives the original text.
      unexpected.printStackTrace();
    }
    return text;
  }

  @Deprecated
  public static String encryptAES(final String text) {
    return encryptAES(null, text);
  }

  /** Encrypts with the given key, or the built-in one when it is null; returns the input unchanged on failure. */
  @Deprecated
  public static String encryptAES(final String key, String text) {
    final String secret = key == null
        ? AesStringDecryptor.decrypt("")
        : key;
    try {
      // Failures are printed and swallowed, so the unencrypted text is returned.
      text = AesEngine.encrypt(secret, text);
    } catch (final Exception unexpected) {
      unexpected.printStackTrace();
    }
    return text;
  }

  /** Like {@link #encryptAES(String, String)}, but produces hex output. */
  public static String encryptAES_hex(final String key, String text) {
    final String secret = key == null
        ? AesStringDecryptor.decrypt("")
        : key;
    try {
      // Same key rule and failure behavior as encryptAES.
      text = AesEngine.encryptHex(secret, text);
    } catch (final Exception unexpected) {
      unexpected.printStackTrace();
    }
    return text;
  }




    /**
     * Runs the command registered under the given name with the given arguments.
     * Any failure is wrapped in an {@link SKException}.
     */
    public static String exec(String name, Object... args) throws SKException {
        try {
            // Stands for one successful save in the save commands' counts.
            int matched = 1;
            int[] ordinalMap = buildEnumOrdinalMap();
            // If no name matches, the command stays NONE; its table slot is 0, which falls to the
            // default branch.
            DeviceInfoType command = DeviceInfoType.NONE;
            // the last registered entry whose name matches wins
            for (Map.Entry<String, DeviceInfoType> entry : errorCodesByName.entrySet()) {
                String key = entry.getKey();
                DeviceInfoType value = entry.getValue();
                // A null name throws NullPointerException here, which the outer catch turns into
                // SKException.
                if (name.equals(key)) {
                    command = value;
                }
            }
            switch (ordinalMap[command.ordinal()]) {
                case 2: {
                    // Expects a Context, a preference key and a value; wrong argument types throw
                    // ClassCastException, which is wrapped as well.
                    if (args.length < 3) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    // saved is 0 or 1; config records it with SAVE_RESULT for getLastError and
                    // getLastErrorMessage.
                    int saved = (!saveEncryptedPreference((Context) args[0], (String) args[1], (String) args[2]) ? 0 : matched) + 0;
                    config(ErrorCode2.SAVE_RESULT, saved + AesStringDecryptor.decrypt(""));
                    return AesStringDecryptor.decrypt("");
                }
                case 3:
                    if (args.length < 3) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    // args[2] is the default returned when the key is missing.
                    return loadPreferenceValue((Context) args[0], (String) args[1], (String) args[2]);
                case 4:
                    return null;
                case 5: {
                    if (args.length <= 0) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    a_2 encrypter = new a_2();
                    // Sets up a new a_2 object with fixed values; a false from a or d throws, and
                    // the outer catch wraps it.
                    if (!encrypter.a(AesStringDecryptor.decrypt(""))) {
                        throw new IllegalStateException(AesStringDecryptor.decrypt("") + encrypter.b());
                    }
                    if (!encrypter.d(String.format(AesStringDecryptor.decrypt(""),
                            AesStringDecryptor.decrypt(""), AesStringDecryptor.decrypt("")))) {
                        throw new IllegalArgumentException(AesStringDecryptor.decrypt("") + encrypter.b());
                    }
                    Logger2.debug(AesStringDecryptor.decrypt(""), AesStringDecryptor.decrypt("") + encrypter.a());
                    encrypter.c(AesStringDecryptor.decrypt(""));
                    encrypter.b(AesStringDecryptor.decrypt(""));
                    // Returns the object's a result for the current timestamp.
                    return encrypter.a(currentTimestamp(), false);
                }
                case 6: {
                    if (args.length < 3) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    // The second and third arguments are formatted into the d call in place of
                    // fixed values.
                    String keyFirst = (String) args[1];
                    String keySecond = (String) args[2];
                    a_2 encrypter = new a_2();
                    if (!encrypter.a(AesStringDecryptor.decrypt(""))) {
                        throw new IllegalStateException(AesStringDecryptor.decrypt("") + encrypter.b());
                    }
                    if (!encrypter.d(String.format(AesStringDecryptor.decrypt(""), keyFirst, keySecond))) {
                        throw new IllegalArgumentException(AesStringDecryptor.decrypt("") + encrypter.b());
                    }
                    encrypter.c(AesStringDecryptor.decrypt(""));
                    encrypter.b(AesStringDecryptor.decrypt(""));
                    return encrypter.a(currentTimestamp(), false);
                }
                case 7: {
                    if (args.length <= 0) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    a_2 encrypter = new a_2();
                    if (!encrypter.a(AesStringDecryptor.decrypt(""))) {
                        throw new IllegalStateException(AesStringDecryptor.decrypt("") + encrypter.b());
                    }
                    if (!encrypter.d(String.format(AesStringDecryptor.decrypt(""),
                            AesStringDecryptor.decrypt(""), AesStringDecryptor.decrypt("")))) {
                        throw new IllegalArgumentException(AesStringDecryptor.decrypt("") + encrypter.b());
                    }
                    Logger2.debug(AesStringDecryptor.decrypt(""), AesStringDecryptor.decrypt("") + encrypter.a());
                    encrypter.c(AesStringDecryptor.decrypt(""));
                    encrypter.b(AesStringDecryptor.decrypt(""));
                    // Same setup as command 5, but the timestamp is built inline and logged before
                    // use.
                    Time time = new Time();
                    time.switchTimezone(AesStringDecryptor.decrypt(""));
                    time.setToNow();
                    String timestamp = time.format(AesStringDecryptor.decrypt(""));
                    Logger2.info(AesStringDecryptor.decrypt(""), AesStringDecryptor.decrypt("") + timestamp);
                    return encrypter.a(timestamp, false);
                }
                case 8:
                    // Returns the buildDeviceId result; with no arguments it breaks out and exec
                    // returns null.
                    if (args.length > 0) {
                        return buildDeviceId((Context) args[0]);
                    }
                    break;
                case 9:
                    if (args.length > 0) {
                        Context context = (Context) args[0];
                        // The device id is computed first, then passed through an a_2 object set
                        // up with two stored values.
                        String deviceId = buildDeviceId(context);
                        a_2 encrypter = new a_2();
                        if (!encrypter.a(AesStringDecryptor.decrypt(""))) {
                            throw new IllegalStateException(AesStringDecryptor.decrypt("") + encrypter.b());
                        }
                        // Missing preferences become empty strings here rather than errors.
                        if (!encrypter.d(String.format(AesStringDecryptor.decrypt(""),
                                loadPreferenceValue(context, AesStringDecryptor.decrypt(""), ""),
                                loadPreferenceValue(context, AesStringDecryptor.decrypt(""), "")))) {
                            throw new IllegalArgumentException(AesStringDecryptor.decrypt("") + encrypter.b());
                        }
                        encrypter.c(AesStringDecryptor.decrypt(""));
                        encrypter.b(AesStringDecryptor.decrypt(""));
                        return encrypter.a(deviceId, false);
                    }
                    break;
                case 10: {
                    if (args.length < 4) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    Context context = (Context) args[0];
                    String first = (String) args[1];
                    String second = (String) args[2];
                    String third = (String) args[3];
                    // Three saves under fixed keys, counted; for example, if the first succeeds,
                    // the second fails and the third succeeds, the total is 1 + 0 + 1 = 2.
                    // Left-to-right evaluation keeps the writes in argument order.
                    int savedFirst = (saveEncryptedPreference(context, AesStringDecryptor.decrypt(""), first) ? 1 : 0) + 0;
                    int savedTotal = (saveEncryptedPreference(context, AesStringDecryptor.decrypt(""), second) ? 1 : 0) + savedFirst
                            + (!saveEncryptedPreference(context, AesStringDecryptor.decrypt(""), third) ? 0 : matched);
                    config(ErrorCode2.SAVE_RESULT, savedTotal + AesStringDecryptor.decrypt(""));
                    return AesStringDecryptor.decrypt("");
                }
                case 11: {
                    if (args.length < 4) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    Context context = (Context) args[0];
                    String first = (String) args[1];
                    String second = (String) args[2];
                    String third = (String) args[3];
                    // Same counted three-save pattern as command 10.
                    int savedFirst = (saveEncryptedPreference(context, AesStringDecryptor.decrypt(""), first) ? 1 : 0) + 0;
                    int savedTotal = (saveEncryptedPreference(context, AesStringDecryptor.decrypt(""), second) ? 1 : 0) + savedFirst
                            + (!saveEncryptedPreference(context, AesStringDecryptor.decrypt(""), third) ? 0 : matched);
                    config(ErrorCode2.SAVE_RESULT, savedTotal + AesStringDecryptor.decrypt(""));
                    return AesStringDecryptor.decrypt("");
                }
                case 12: {
                    if (args.length < 4) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    Context context = (Context) args[0];
                    String first = (String) args[1];
                    String second = (String) args[2];
                    String third = (String) args[3];
                    // Same three saves, with the count built in steps; the totals match the other
                    // save commands.
                    int savedFirst = (saveEncryptedPreference(context, AesStringDecryptor.decrypt(""), first) ? 1 : 0) + 0;
                    int savedSecond = (saveEncryptedPreference(context, AesStringDecryptor.decrypt(""), second) ? 1 : 0) + savedFirst;
                    int savedTotal = (saveEncryptedPreference(context, AesStringDecryptor.decrypt(""), third) ? 1 : 0) + savedSecond;
                    config(ErrorCode2.SAVE_RESULT, savedTotal + AesStringDecryptor.decrypt(""));
                    return AesStringDecryptor.decrypt("");
                }
                case 13: {
                    if (args.length < 3) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    Context context = (Context) args[0];
                    String plainText = (String) args[1];
                    String key = (String) args[2];
                    // All three stored values must exist; the null default makes a missing one
                    // throw SKException before any work is done.
                    if (loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null) == null
                            || loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null) == null
                            || loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null) == null) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    a_2 encrypter = new a_2();
                    if (!encrypter.a(AesStringDecryptor.decrypt(""))) {
                        throw new IllegalStateException(AesStringDecryptor.decrypt("") + encrypter.b());
                    }
                    if (!encrypter.d(String.format(AesStringDecryptor.decrypt(""),
                            loadPreferenceValue(context, AesStringDecryptor.decrypt(""), ""),
                            loadPreferenceValue(context, AesStringDecryptor.decrypt(""), "")))) {
                        throw new IllegalArgumentException(AesStringDecryptor.decrypt("") + encrypter.b());
                    }
                    encrypter.c(AesStringDecryptor.decrypt(""));
                    encrypter.b(AesStringDecryptor.decrypt(""));
                    JSONObject json = new JSONObject();
                    try {
                        // The caller's plain text goes through the prepared object's a(text,
                        // false).
                        String encrypted = encrypter.a(plainText, false);
                        // The first field copies a stored value as it is.
                        json.put(AesStringDecryptor.decrypt(""), loadPreferenceValue(context, AesStringDecryptor.decrypt(""), ""));
                        json.put(AesStringDecryptor.decrypt(""), encrypted);
                        if (key != null && !key.equalsIgnoreCase("")) {
                            // The encrypted string serves as the AES key and the caller's key as
                            // the text; an empty key leaves the field out.
                            json.put(AesStringDecryptor.decrypt(""), encryptAES(encrypted, key));
                        }
                    } catch (JSONException e) {
                        Logger2.errorWithThrowable(AesStringDecryptor.decrypt(""), e.getLocalizedMessage(), e);
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    return json.toString();
                }
                case 14: {
                    if (args.length < 2) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    Context context = (Context) args[0];
                    String key = (String) args[1];
                    Time time = new Time();
                    time.switchTimezone(AesStringDecryptor.decrypt(""));
                    time.setToNow();
                    String timestamp = time.format(AesStringDecryptor.decrypt(""));
                    // A stored key is required before the text is built.
                    String storedKey = loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null);
                    if (storedKey == null) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    // The text is the formatted stored key, a separator and the current timestamp,
                    // so it differs on every call.
                    String text = String.format(AesStringDecryptor.decrypt(""), storedKey) + AesStringDecryptor.decrypt("") + timestamp;
                    Logger2.verbose(AesStringDecryptor.decrypt(""), AesStringDecryptor.decrypt("") + text + AesStringDecryptor.decrypt(""));
                    // The three values used below must all be stored, or SKException is thrown.
                    if (loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null) == null
                            || loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null) == null
                            || loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null) == null) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    a_2 encrypter = new a_2();
                    if (!encrypter.a(AesStringDecryptor.decrypt(""))) {
                        throw new IllegalStateException(AesStringDecryptor.decrypt("") + encrypter.b());
                    }
                    if (!encrypter.d(String.format(AesStringDecryptor.decrypt(""),
                            loadPreferenceValue(context, AesStringDecryptor.decrypt(""), ""),
                            loadPreferenceValue(context, AesStringDecryptor.decrypt(""), "")))) {
                        throw new IllegalArgumentException(AesStringDecryptor.decrypt("") + encrypter.b());
                    }
                    encrypter.c(AesStringDecryptor.decrypt(""));
                    encrypter.b(AesStringDecryptor.decrypt(""));
                    JSONObject json = new JSONObject();
                    try {
                        // The timestamped text, not a caller value, goes through a(text, false).
                        String encrypted = encrypter.a(text, false);
                        json.put(AesStringDecryptor.decrypt(""), loadPreferenceValue(context, AesStringDecryptor.decrypt(""), ""));
                        json.put(AesStringDecryptor.decrypt(""), encrypted);
                        if (key != null && !key.equalsIgnoreCase("")) {
                            // The timestamped text is the AES key and the caller's key the text.
                            json.put(AesStringDecryptor.decrypt(""), encryptAES(text, key));
                        }
                    } catch (JSONException e) {
                        Logger2.errorWithThrowable(AesStringDecryptor.decrypt(""), e.getLocalizedMessage(), e);
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    return json.toString();
                }
                // Same steps as command 14.
                case 15: {
                    if (args.length < 2) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    Context context = (Context) args[0];
                    String key = (String) args[1];
                    Time time = new Time();
                    time.switchTimezone(AesStringDecryptor.decrypt(""));
                    time.setToNow();
                    String timestamp = time.format(AesStringDecryptor.decrypt(""));
                    String storedKey = loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null);
                    if (storedKey == null) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    String text = String.format(AesStringDecryptor.decrypt(""), storedKey) + AesStringDecryptor.decrypt("") + timestamp;
                    Logger2.verbose(AesStringDecryptor.decrypt(""), AesStringDecryptor.decrypt("") + text + AesStringDecryptor.decrypt(""));
                    if (loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null) == null
                            || loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null) == null
                            || loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null) == null) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    a_2 encrypter = new a_2();
                    if (!encrypter.a(AesStringDecryptor.decrypt(""))) {
                        throw new IllegalStateException(AesStringDecryptor.decrypt("") + encrypter.b());
                    }
                    if (!encrypter.d(String.format(AesStringDecryptor.decrypt(""),
                            loadPreferenceValue(context, AesStringDecryptor.decrypt(""), ""),
                            loadPreferenceValue(context, AesStringDecryptor.decrypt(""), "")))) {
                        throw new IllegalArgumentException(AesStringDecryptor.decrypt("") + encrypter.b());
                    }
                    encrypter.c(AesStringDecryptor.decrypt(""));
                    encrypter.b(AesStringDecryptor.decrypt(""));
                    JSONObject json = new JSONObject();
                    try {
                        String encrypted = encrypter.a(text, false);
                        json.put(AesStringDecryptor.decrypt(""), loadPreferenceValue(context, AesStringDecryptor.decrypt(""), ""));
                        json.put(AesStringDecryptor.decrypt(""), encrypted);
                        if (key != null && !key.equalsIgnoreCase("")) {
                            json.put(AesStringDecryptor.decrypt(""), encryptAES(text, key));
                        }
                    } catch (JSONException e) {
                        Logger2.errorWithThrowable(AesStringDecryptor.decrypt(""), e.getLocalizedMessage(), e);
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    return json.toString();
                }
                case 16:
                    if (args.length <= 0) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    // Returns one stored value decrypted, or null when it is absent.
                    return loadPreferenceValue((Context) args[0], AesStringDecryptor.decrypt(""), null);
                // Same counted three-save pattern as command 10.
                case 17: {
                    if (args.length < 4) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    Context context = (Context) args[0];
                    String first = (String) args[1];
                    String second = (String) args[2];
                    String third = (String) args[3];
                    int savedFirst = (saveEncryptedPreference(context, AesStringDecryptor.decrypt(""), first) ? 1 : 0) + 0;
                    int savedTotal = (saveEncryptedPreference(context, AesStringDecryptor.decrypt(""), second) ? 1 : 0) + savedFirst
                            + (!saveEncryptedPreference(context, AesStringDecryptor.decrypt(""), third) ? 0 : matched);
                    config(ErrorCode2.SAVE_RESULT, savedTotal + AesStringDecryptor.decrypt(""));
                    return AesStringDecryptor.decrypt("");
                }
                // Same steps as command 14.
                case 18: {
                    if (args.length < 2) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    Context context = (Context) args[0];
                    String key = (String) args[1];
                    Time time = new Time();
                    time.switchTimezone(AesStringDecryptor.decrypt(""));
                    time.setToNow();
                    String timestamp = time.format(AesStringDecryptor.decrypt(""));
                    String storedKey = loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null);
                    if (storedKey == null) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    String text = String.format(AesStringDecryptor.decrypt(""), storedKey) + AesStringDecryptor.decrypt("") + timestamp;
                    Logger2.verbose(AesStringDecryptor.decrypt(""), AesStringDecryptor.decrypt("") + text + AesStringDecryptor.decrypt(""));
                    if (loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null) == null
                            || loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null) == null
                            || loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null) == null) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    a_2 encrypter = new a_2();
                    if (!encrypter.a(AesStringDecryptor.decrypt(""))) {
                        throw new IllegalStateException(AesStringDecryptor.decrypt("") + encrypter.b());
                    }
                    if (!encrypter.d(String.format(AesStringDecryptor.decrypt(""),
                            loadPreferenceValue(context, AesStringDecryptor.decrypt(""), ""),
                            loadPreferenceValue(context, AesStringDecryptor.decrypt(""), "")))) {
                        throw new IllegalArgumentException(AesStringDecryptor.decrypt("") + encrypter.b());
                    }
                    encrypter.c(AesStringDecryptor.decrypt(""));
                    encrypter.b(AesStringDecryptor.decrypt(""));
                    JSONObject json = new JSONObject();
                    try {
                        String encrypted = encrypter.a(text, false);
                        json.put(AesStringDecryptor.decrypt(""), loadPreferenceValue(context, AesStringDecryptor.decrypt(""), ""));
                        json.put(AesStringDecryptor.decrypt(""), encrypted);
                        if (key != null && !key.equalsIgnoreCase("")) {
                            json.put(AesStringDecryptor.decrypt(""), encryptAES(text, key));
                        }
                    } catch (JSONException e) {
                        Logger2.errorWithThrowable(AesStringDecryptor.decrypt(""), e.getLocalizedMessage(), e);
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    return json.toString();
                }
                case 19:
                    if (args.length <= 0) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    // Returns one stored value decrypted, or null when it is absent.
                    return loadPreferenceValue((Context) args[0], AesStringDecryptor.decrypt(""), null);
                // Same counted three-save pattern as command 10.
                case 20: {
                    if (args.length < 4) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    Context context = (Context) args[0];
                    String first = (String) args[1];
                    String second = (String) args[2];
                    String third = (String) args[3];
                    int savedFirst = (saveEncryptedPreference(context, AesStringDecryptor.decrypt(""), first) ? 1 : 0) + 0;
                    int savedTotal = (saveEncryptedPreference(context, AesStringDecryptor.decrypt(""), second) ? 1 : 0) + savedFirst
                            + (!saveEncryptedPreference(context, AesStringDecryptor.decrypt(""), third) ? 0 : matched);
                    config(ErrorCode2.SAVE_RESULT, savedTotal + AesStringDecryptor.decrypt(""));
                    return AesStringDecryptor.decrypt("");
                }
                // Same steps as command 14.
                case 21: {
                    if (args.length < 2) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    Context context = (Context) args[0];
                    String key = (String) args[1];
                    Time time = new Time();
                    time.switchTimezone(AesStringDecryptor.decrypt(""));
                    time.setToNow();
                    String timestamp = time.format(AesStringDecryptor.decrypt(""));
                    String storedKey = loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null);
                    if (storedKey == null) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    String text = String.format(AesStringDecryptor.decrypt(""), storedKey) + AesStringDecryptor.decrypt("") + timestamp;
                    Logger2.verbose(AesStringDecryptor.decrypt(""), AesStringDecryptor.decrypt("") + text + AesStringDecryptor.decrypt(""));
                    if (loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null) == null
                            || loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null) == null
                            || loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null) == null) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    a_2 encrypter = new a_2();
                    if (!encrypter.a(AesStringDecryptor.decrypt(""))) {
                        throw new IllegalStateException(AesStringDecryptor.decrypt("") + encrypter.b());
                    }
                    if (!encrypter.d(String.format(AesStringDecryptor.decrypt(""),
                            loadPreferenceValue(context, AesStringDecryptor.decrypt(""), ""),
                            loadPreferenceValue(context, AesStringDecryptor.decrypt(""), "")))) {
                        throw new IllegalArgumentException(AesStringDecryptor.decrypt("") + encrypter.b());
                    }
                    encrypter.c(AesStringDecryptor.decrypt(""));
                    encrypter.b(AesStringDecryptor.decrypt(""));
                    JSONObject json = new JSONObject();
                    try {
                        String encrypted = encrypter.a(text, false);
                        json.put(AesStringDecryptor.decrypt(""), loadPreferenceValue(context, AesStringDecryptor.decrypt(""), ""));
                        json.put(AesStringDecryptor.decrypt(""), encrypted);
                        if (key != null && !key.equalsIgnoreCase("")) {
                            json.put(AesStringDecryptor.decrypt(""), encryptAES(text, key));
                        }
                    } catch (JSONException e) {
                        Logger2.errorWithThrowable(AesStringDecryptor.decrypt(""), e.getLocalizedMessage(), e);
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    return json.toString();
                }
                // Same counted three-save pattern as command 10.
                case 22: {
                    if (args.length < 4) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    Context context = (Context) args[0];
                    String first = (String) args[1];
                    String second = (String) args[2];
                    String third = (String) args[3];
                    int savedFirst = (saveEncryptedPreference(context, AesStringDecryptor.decrypt(""), first) ? 1 : 0) + 0;
                    int savedTotal = (saveEncryptedPreference(context, AesStringDecryptor.decrypt(""), second) ? 1 : 0) + savedFirst
                            + (!saveEncryptedPreference(context, AesStringDecryptor.decrypt(""), third) ? 0 : matched);
                    config(ErrorCode2.SAVE_RESULT, savedTotal + AesStringDecryptor.decrypt(""));
                    return AesStringDecryptor.decrypt("");
                }
                // Same steps as command 14, except that the last field uses encryptAES_hex.
                case 23: {
                    if (args.length < 2) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    Context context = (Context) args[0];
                    String key = (String) args[1];
                    Time time = new Time();
                    time.switchTimezone(AesStringDecryptor.decrypt(""));
                    time.setToNow();
                    String timestamp = time.format(AesStringDecryptor.decrypt(""));
                    String storedKey = loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null);
                    if (storedKey == null) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    String text = String.format(AesStringDecryptor.decrypt(""), storedKey) + AesStringDecryptor.decrypt("") + timestamp;
                    Logger2.verbose(AesStringDecryptor.decrypt(""), AesStringDecryptor.decrypt("") + text + AesStringDecryptor.decrypt(""));
                    if (loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null) == null
                            || loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null) == null
                            || loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null) == null) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    a_2 encrypter = new a_2();
                    if (!encrypter.a(AesStringDecryptor.decrypt(""))) {
                        throw new IllegalStateException(AesStringDecryptor.decrypt("") + encrypter.b());
                    }
                    if (!encrypter.d(String.format(AesStringDecryptor.decrypt(""),
                            loadPreferenceValue(context, AesStringDecryptor.decrypt(""), ""),
                            loadPreferenceValue(context, AesStringDecryptor.decrypt(""), "")))) {
                        throw new IllegalArgumentException(AesStringDecryptor.decrypt("") + encrypter.b());
                    }
                    encrypter.c(AesStringDecryptor.decrypt(""));
                    encrypter.b(AesStringDecryptor.decrypt(""));
                    JSONObject json = new JSONObject();
                    try {
                        String encrypted = encrypter.a(text, false);
                        json.put(AesStringDecryptor.decrypt(""), loadPreferenceValue(context, AesStringDecryptor.decrypt(""), ""));
                        json.put(AesStringDecryptor.decrypt(""), encrypted);
                        if (key != null && !key.equalsIgnoreCase("")) {
                            // this command uses the hex form of the AES output
                            json.put(AesStringDecryptor.decrypt(""), encryptAES_hex(text, key));
                        }
                    } catch (JSONException e) {
                        Logger2.errorWithThrowable(AesStringDecryptor.decrypt(""), e.getLocalizedMessage(), e);
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    return json.toString();
                }
                // These commands take no arguments and return fixed strings.
                case 25:
                    return AesStringDecryptor.decrypt("");
                case 26:
                    return AesStringDecryptor.decrypt("");
                case 27:
                    return AesStringDecryptor.decrypt("");
                case 28:
                    return AesStringDecryptor.decrypt("");
                case 29:
                    return AesStringDecryptor.decrypt("");
                case 30:
                    return AesStringDecryptor.decrypt("");
                // Because Logger2.enabled is static, this affects every client until another
                // constructor turns it off again.
                case 31:
                    // turns logging on
                    Logger2.enabled = true;
                    return AesStringDecryptor.decrypt("");
                case 32:
                    return AesStringDecryptor.decrypt("");
                // The device report becomes buildRequestJson's userId, so it reaches the result
                // only in encrypted form; args[1] must be a HashMap, or the cast throws.
                case 33:
                    if (args.length >= 2) {
                        Context context = (Context) args[0];
                        HashMap<String, String> extras = (HashMap<String, String>) args[1];
                        return buildRequestJson(context, buildDeviceJson(DeviceInfoType.WRAPPED_REPORT, context, extras));
                    }
                    break;
                // Same as command 33, for the extra report, which depends on an earlier 33 or 35
                // call through the g_ fields.
                case 34:
                    if (args.length >= 2) {
                        Context context = (Context) args[0];
                        HashMap<String, String> extras = (HashMap<String, String>) args[1];
                        return buildRequestJson(context, buildDeviceJson(DeviceInfoType.WRAPPED_EXTRA_REPORT, context, extras));
                    }
                    break;
                // Returns the device report JSON as is, without buildRequestJson.
                case 35:
                    if (args.length >= 2) {
                        Context context = (Context) args[0];
                        HashMap<String, String> extras = (HashMap<String, String>) args[1];
                        return buildDeviceJson(DeviceInfoType.RAW_REPORT, context, extras);
                    }
                    break;
                // Returns the extra device report JSON as is.
                case 36:
                    if (args.length >= 2) {
                        Context context = (Context) args[0];
                        HashMap<String, String> extras = (HashMap<String, String>) args[1];
                        return buildDeviceJson(DeviceInfoType.RAW_EXTRA_REPORT, context, extras);
                    }
                    break;
                // Reached for unknown names and for table values with no branch.
                default:
                    return AesStringDecryptor.decrypt("");
            }
            // reached when a command got too few arguments
            return null;
        } catch (Exception e) {
            // Every exception, including SKException thrown by a branch, is rewrapped with the
            // original as its cause.
            throw new SKException(AesStringDecryptor.decrypt(""), e);
        }
    }












    /**
     * Returns one fixed string when SmsManager.getDefault gives null, another when it gives a
     * manager, and keeps the initial one if the call throws.
     */
    public static String getCanSendSMS() {
        String resultMessage = AesStringDecryptor.decrypt("");

        try {
            SmsManager localSM = SmsManager.getDefault();

            if (localSM == null) {
                resultMessage = AesStringDecryptor.decrypt("");
            } else {
                resultMessage = AesStringDecryptor.decrypt("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultMessage;
    }

    /**
     * Delegates to DeviceInfo; its exceptions reach the caller unchanged.
     */
    public static String getICCID(Context context) throws Exception {
        return DeviceInfo.getIccid(context);
    }

    public static String getIMEI(Context context) throws Exception {
        return DeviceInfo.getImei(context);
    }

    public static String getIMSI(Context context) throws Exception {
        return DeviceInfo.getImsi(context);
    }

    /**
     * Ordinal of the last recorded code; it is DEFAULT's ordinal until the first save command
     * runs, and it shifts if the enum's constants are reordered.
     */
    public static int getLastError() {
        return decoder.ordinal();
    }

    /**
     * Message recorded with the last save; it starts empty.
     */
    public static String getLastErrorMessage() {
        return lastErrorMessage;
    }

    /**
     * Validates the inputs, appends decodeSignedPayload's result to message, checks the byte
     * length and hands the text to SendSMS. setTranDate must be called first, because the tran
     * date is parsed inside decodeSignedPayload.
     */
    public static void sendSMSForSH(Context context, String destination, String message,
            String payload, String password, boolean saveResult, Callback callback)
            throws SKException {

        // Read before validation, so the value used is the one present when the call began.
        String rawTimestamp = timestamp;

        // message itself is not checked; a null message is concatenated as the text "null".
        if (context == null) {
            throw new SKException(AesStringDecryptor.decrypt(""));
        }

        if (destination == null || destination.length() == 0) {
            throw new SKException(AesStringDecryptor.decrypt(""));
        }

        if (payload == null || payload.length() == 0) {
            throw new SKException(AesStringDecryptor.decrypt(""));
        }

        if (password == null || password.length() == 0) {
            throw new SKException(AesStringDecryptor.decrypt(""));
        }

        String rawAppId = appId;
        String rawClientKey = clientKey;
        String rawMacAddress = macAddress;

        // The IMEI comes from the telephony service and becomes the adId input of
        // decodeSignedPayload.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(AesStringDecryptor.decrypt(""));
        String imei = tm.getDeviceId();

        Logger2.error(AesStringDecryptor.decrypt(""),
                AesStringDecryptor.decrypt("") + rawAppId);
        Logger2.error(AesStringDecryptor.decrypt(""),
                AesStringDecryptor.decrypt("") + rawClientKey);
        Logger2.error(AesStringDecryptor.decrypt(""),
                AesStringDecryptor.decrypt("") + imei);
        Logger2.error(AesStringDecryptor.decrypt(""),
                AesStringDecryptor.decrypt("") + rawMacAddress);
        Logger2.error(AesStringDecryptor.decrypt(""),
                AesStringDecryptor.decrypt("") + rawTimestamp);
        Logger2.error(AesStringDecryptor.decrypt(""),
                AesStringDecryptor.decrypt("") + message);

        // The arguments are placed as listed on decodeSignedPayload, so the password picks its
        // encoding branch.
        String payloadMessage = message + AesStringDecryptor.decrypt("") + decodeSignedPayload(payload,
                imei,
                rawClientKey,
                rawAppId,
                rawMacAddress,
                rawTimestamp,
                password);

        // SMS 본문은 140바이트를 넘을 수 없다.
        if (payloadMessage == null || payloadMessage.length() == 1
                || payloadMessage.getBytes().length > 140) {
            // getBytes uses the platform charset, UTF-8 on Android, so a Korean character takes 3
            // bytes: 50 Hangul characters are already 150 bytes and are rejected.
            throw new SKException(AesStringDecryptor.decrypt("")
                    + payloadMessage +
                    AesStringDecryptor.decrypt("") +
                    (payloadMessage == null
                            ? AesStringDecryptor.decrypt("")
                            : payloadMessage.getBytes().length) + AesStringDecryptor.decrypt(""));
        }

        // saveResult and callback are passed straight to SendSMS.
        SendSMS.sendSMS(context, destination, payloadMessage, saveResult, callback);

        // Cleared only after a successful hand-off; if anything above throws, the old tran date
        // stays.
        timestamp = "";
    }

    /**
     * Stores the current time, formatted in Locale.KOREA, for the next sendSMSForSH;
     * decodeSignedPayload parses it with its own pattern, so a value that pattern can't read fails
     * the send.
     */
    public static String setTranDate() {
        SimpleDateFormat f = new SimpleDateFormat(AesStringDecryptor.decrypt(""), Locale.KOREA);
        timestamp = f.format(new Date());

        return timestamp;
    }

    /**
     * 발급된 암호화키로 평문데이터를 암호화한 값
     *
     * @param plainText 암호화할 데이터
     * @return 암호화된 데이터값, 실패 시 빈 문자열
     */
    @Deprecated
    public String encryptWithTranKey(String plainText)
            throws SKException {

        String result = "";

        // Reloads the credentials into the fields; it does not rerun verifyLicense, so
        // chilkatCrypt stays as the constructor or storePublicKey left it.
        if (!loadCredentials(PreferenceManager.getDefaultSharedPreferences(context))) {
            throw new SKException(AesStringDecryptor.decrypt(""));
        }

        try {
            // Exceptions are swallowed here, leaving result empty.
            result = encryptValue(plainText);
        } catch (Exception e) {
            if (debug) {
                Logger2.errorWithThrowable(AesStringDecryptor.decrypt(""),
                        e.getLocalizedMessage(), e);
            }
        }

        return result;
    }

    /**
     * 인증값 전문 생성
     *
     * @param accessToken 로그인 전이면 전문에 함께 담기는 토큰
     * @return URL 인코딩된 인증값 전문
     */
    @Deprecated
    public String getAuthPayload(String accessToken)
            throws SKException {
        // Only used for the timing log when performance mode is on.
        long startTime = System.nanoTime();

        // The timestamp's format depends on loggedIn, and the device id is rebuilt on every call.
        String ts = getTimestamp();
        String deviceId = buildDeviceId(context);

        JSONObject data = new JSONObject();

        try {
            // Only the timestamp goes through encryptValue; the device id is sent as built.
            data.put(AesStringDecryptor.decrypt(""), encryptValue(ts));
            data.put(AesStringDecryptor.decrypt(""), deviceId);

            if (!loggedIn) {
                // This is the parameter, which hides the field of the same name, and it is sent
                // only before login.
                data.put(AesStringDecryptor.decrypt(""), accessToken);
            }

        } catch (JSONException e) {
            if (debug) {
                Logger2.errorWithThrowable(AesStringDecryptor.decrypt(""),
                        e.getLocalizedMessage(), e);
            }

            throw new SKException(AesStringDecryptor.decrypt(""));
        }

        String encryptedStr = data.toString();

        // Elapsed nanoseconds, logged only in performance mode.
        if (connected) {
            Logger2.verbose(AesStringDecryptor.decrypt(""),
                    AesStringDecryptor.decrypt("") +
                            (System.nanoTime() - startTime) +
                            AesStringDecryptor.decrypt(""));
        }

        try {
            // The JSON is URL-encoded in a named charset; an unsupported name yields an empty
            // string, not an exception.
            encryptedStr = URLEncoder.encode(encryptedStr, AesStringDecryptor.decrypt(""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encryptedStr = "";
        }

        return encryptedStr;
    }

    /**
     * 저장된 토큰과 현재 시각으로 암호화된 인증값 전문 생성
     *
     * @param accessToken 비어 있지 않으면 추가 암호화에 쓰이는 값
     * @return URL 인코딩된 인증값 전문
     * @throws SKException 저장된 인증정보가 없거나 전문 생성에 실패한 경우
     */
    @Deprecated
    public String getEncPayload(String accessToken)
            throws SKException {
        long startTime = System.nanoTime();

        // The stored credentials must exist, or SKException is thrown; a successful load also
        // refreshes the fields.
        if (!loadCredentials(PreferenceManager.getDefaultSharedPreferences(context))) {
            throw new SKException(AesStringDecryptor.decrypt(""));
        }

        JSONObject data = new JSONObject();

        try {

            // The field's token in encrypted form, not the parameter.
            String currentAuthToken = this.accessToken;

            Time now = new Time();
            now.switchTimezone(AesStringDecryptor.decrypt(""));
            now.setToNow();

            String timestamp = now.format(AesStringDecryptor.decrypt(""));

            // Decrypted with a fixed key, then formatted into the prefix of the signed text.
            String decryptTokenString = decryptAES(AesStringDecryptor.decrypt(""), currentAuthToken);
            decryptTokenString = String.format(AesStringDecryptor.decrypt(""), decryptTokenString);

            // The signed text joins the token, a separator and the current time.
            timestamp = decryptTokenString + AesStringDecryptor.decrypt("") + timestamp;
            Logger2.verbose(AesStringDecryptor.decrypt(""),
                    AesStringDecryptor.decrypt("") + timestamp + AesStringDecryptor.decrypt(""));

            // The first field is the token decrypted again, straight from the field.
            data.put(AesStringDecryptor.decrypt(""), decryptAES(AesStringDecryptor.decrypt(""), this.accessToken));
            // encryptValue needs chilkatCrypt prepared by verifyLicense.
            data.put(AesStringDecryptor.decrypt(""), encryptValue(timestamp));
            if (accessToken != null && !accessToken.equalsIgnoreCase("")) {
                // The timestamped text is the AES key and the parameter the text; an empty
                // parameter leaves the field out.
                data.put(AesStringDecryptor.decrypt(""), encryptAES(timestamp, accessToken));
            }

        } catch (JSONException e) {
            if (debug) {
                Logger2.errorWithThrowable(AesStringDecryptor.decrypt(""),
                        e.getLocalizedMessage(), e);
            }

            throw new SKException(AesStringDecryptor.decrypt(""));
        }

        String encryptedStr = data.toString();

        // isPerfEnabled returns the connected flag.
        if (isPerfEnabled()) {
            Logger2.verbose(AesStringDecryptor.decrypt(""),
                    AesStringDecryptor.decrypt("") + (System.nanoTime() - startTime) + AesStringDecryptor.decrypt(""));
        }

        try {
            // An unsupported charset yields an empty string rather than an exception.
            encryptedStr = URLEncoder.encode(encryptedStr, AesStringDecryptor.decrypt(""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encryptedStr = "";
        }

        return encryptedStr;
    }







	/**
	 * Retrieves the specified property from the kit.
	 *
	 * @param key
	 * The key of the property.
	 *
	 * @return The property value if found some, otherwise null.
	 */
	public String getProp(String key) {
		try {
			// Keys are compared with equalsIgnoreCase; this one needs no login, while the next
			// three need loggedIn.
			if( key.equalsIgnoreCase(StringDecoder.decode("")) ) {
				return StringDecoder.decode("");
			}
			else if( key.equalsIgnoreCase(StringDecoder.decode("")) && loggedIn ) {

				// A new a_2 object is set up with fixed values each call; a false from a or d
				// throws and ends in the catch below, which returns null.
				a_2 sha = new a_2();
				if( !sha.a(StringDecoder.decode("")) )
					throw new IllegalStateException(StringDecoder.decode("") + sha.b());

				String maxKey = String.format(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));

				if( !sha.d(maxKey) )
					throw new IllegalArgumentException(StringDecoder.decode("") + sha.b());

				sha.c(StringDecoder.decode(""));
				sha.b(StringDecoder.decode(""));

				// Only reachable when logged in, so getTimestamp uses its logged-in pattern.
				return sha.a(getTimestamp(), false);
			}
			else if( key.equalsIgnoreCase(StringDecoder.decode("")) && loggedIn ) {

				// Returns the decrypted token, or a fixed string when no token is held.
				return accessToken!=null ? SKClient.decryptAES(StringDecoder.decode(""), accessToken) : StringDecoder.decode("");
			}
			else if( key.equalsIgnoreCase(StringDecoder.decode("")) && loggedIn ) {
				return buildDeviceId( context );
			}
			else if( key.equalsIgnoreCase(StringDecoder.decode("")) ) {

				// Legacy device ID built from the telephony, Wi-Fi or fallback identifiers
				Context context = this.context;
				// Either service may be null; a null Android ID makes hashCode throw, and the
				// result is then null.
				final TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
				final WifiManager wm = (WifiManager) context.getSystemService(StringDecoder.decode(""));
				final String tmDevice, tmSerial, androidId, wifiId;

				androidId = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(""));
				if( tm != null ) {
					tmDevice = "" + tm.getDeviceId();
					tmSerial = "" + tm.getSimSerialNumber();

					// The high half is the Android ID hash. The low half is the device hash
					// shifted left 32 bits, ORed with the serial hash; that int is sign-extended
					// first, so a serial hash of -1 gives -1 whatever the device hash is.
					UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
					return deviceUuid.toString();
				}
				else if( wm != null ) {
					wifiId = wm.getConnectionInfo().getMacAddress();

					// The MAC hash is an int widened to long, so its sign fills the upper 32 bits
					// of the low half.
					UUID deviceUuid = new UUID(androidId.hashCode(), wifiId.hashCode());
					return deviceUuid.toString();
				}
				else {
					UUID deviceUuid = new UUID(androidId.hashCode(), StringDecoder.decode("").hashCode());
					return deviceUuid.toString();
				}
			}


		} catch (Exception e) {
			// Any exception, including a null key, is logged and ends with the null below.
			Logger2.errorWithThrowable(StringDecoder.decode(""), e.getLocalizedMessage(), e);
		}

		// Returned when no key matched, when a login-only key is asked for before login, or after
		// an exception.
		return null;
	}



	/**
	 * Determines if the debug mode of the kit is enabled.
	 *
	 * @return true if enabled, otherwise false.
	 */
	@Deprecated
	public boolean isDebugEnabled() {
		
		return debug;
	}
	
	
	/**
	 * Determines if the client key is stored to the kit.
	 *
	 * @return true if stored, otherwise false.
	 */
	@Deprecated
	public boolean isKeyInitiated() {
		
		return initialized;
	}
	
	
	/**
	 * Determines if the performance mode of the kit is enabled.
	 * 
	 * @return true if enabled, otherwise false.
	 */
	@Deprecated
	public boolean isPerfEnabled() {
		
		return connected;
	}
	
	
	/**
	 * Sets the debug mode of the kit and turns logging on.
	 * Has effect only when isDebuggable() holds.
	 *
	 * @param fullDebug true to enable the debug mode.
	 */
	@Deprecated
	public void setDebugEnabled(boolean fullDebug) {
		// Only a debuggable build can change the flag; elsewhere the call does nothing.
		// Logger2.enabled is static, so logging turns on for every client.
		if (isDebuggable()) {

			Logger2.info(StringDecoder.decode(""), StringDecoder.decode(""));
			Logger2.enabled = true;

			// From here on, caught exceptions in this client are printed or logged.
			debug = fullDebug;
		}
	}
	
	
	/**
	 * Sets the performance mode of the kit.
	 * Has effect only when isDebuggable() holds.
	 *
	 * @param enable
	 * true to enable the performance mode.
	 */
	@Deprecated
	public void setPerfEnabled(boolean enable) {
		// Like setDebugEnabled, this only takes effect in a debuggable build.
		if (isDebuggable()) {

			Logger2.info(StringDecoder.decode(""), StringDecoder.decode(""));

			// Read by isPerfEnabled and getAuthPayload to decide on timing logs.
			connected = enable;
		}
	}
	
	
	/**
	 * Sets the specified property to the kit.
	 *
	 * @param key
	 * The key of the property.
	 * @param value
	 * The value of the property.
	 */
	@Deprecated
	public void setProp(String key, String value) {
		try {
			if( key.equalsIgnoreCase(StringDecoder.decode("")) ) {
				// loggedIn becomes true only when the value matches a fixed string,
				// case-insensitively; a null value throws before the assignment, so the flag stays
				// as it was.
				loggedIn = value.equalsIgnoreCase(StringDecoder.decode(""));
			}
		} catch (Exception e) {
			// Any failure is logged and swallowed; setProp never throws.
			Logger2.errorWithThrowable(StringDecoder.decode(""), e.getLocalizedMessage(), e);
		}
	}
	
	
	/**
	 * Stores the client key to the kit.
	 *
	 * The kit encrypts the values before storing them to the default shared preferences.
	 *
	 * @param accessToken The specified access token of a client.
	 * @param clientKey The specified crypt key.
	 * @param deviceId A unique device ID of the client.
	 */
	public boolean storePublicKey(String accessToken, String clientKey, String deviceId) throws SKException {

		// Encrypts the three values, stores them, adopts them as the current credentials and
		// prepares chilkatCrypt from them.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		if( prefs == null ) {
			throw new SKException(StringDecoder.decode(""));
		}
		SharedPreferences.Editor ed = prefs.edit();

		// Each value is encrypted with a fixed key; a value that fails to encrypt is stored as
		// given, because encryptAES returns its input.
		String accessTokenEncrypted = SKClient.encryptAES(StringDecoder.decode(""), accessToken);
		String clientKeyEncrypted = SKClient.encryptAES(StringDecoder.decode(""), clientKey);
		String deviceIdEncrypted = SKClient.encryptAES(StringDecoder.decode(""), deviceId);
		
		ed.putString(StringDecoder.decode(""), accessTokenEncrypted);
		ed.putString(StringDecoder.decode(""), clientKeyEncrypted);
		ed.putString(StringDecoder.decode(""), deviceIdEncrypted);
		// The result of commit is returned, but the fields below are updated even when the write
		// fails.
		boolean result = ed.commit();

		this.accessToken = accessTokenEncrypted;
		this.encryptedKey = clientKeyEncrypted;
		this.deviceId = deviceIdEncrypted;
		// Marks the key as initiated before verification; a failure below does not reset this
		// flag.
		this.initialized = true;

		try {
			// Checks the new values at once; on failure the preferences already hold them and
			// SKException is thrown.
			verifyLicense(encryptedKey, this.deviceId);
		}
		catch(Exception e) {
			if (debug)
				e.printStackTrace();

			throw new SKException(StringDecoder.decode(""));
		}
		// Reports only whether the preferences were written; verification failures surface as the
		// exception above.
		return result;
	}

}

