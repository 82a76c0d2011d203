/*
 * Static helpers for the push library. The main job is to read and write settings in the
 * per-package "<package>.PUSH_CONFIG" SharedPreferences file. String keys and values are passed
 * through PushAESUtil, while int, long and boolean entries are stored with plain keys. Device and
 * app identifiers are built on first use and then cached in that file, so later calls return the
 * stored value. encryptSharedInfo moves older plain string entries to the encrypted form, and the
 * getters fall back to plain keys when decryption fails. Other helpers check registration state,
 * the running service and foreground app, the network, and the shape of JSON and intent data.
 */
package m.client.push.library.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import m.client.push.library.PushHandler;
import m.client.push.library.common.Logger;
import m.client.push.library.common.PushConstants;
import m.client.push.library.common.PushLog;
import m.client.push.library.network.PushConnectivityManager;

import org.json.JSONException;
import org.json.JSONObject;

public class PushUtils {
	/**
	 * Process-wide copy of the STB_ID value, set by setStbId (also from setParamSettings) and read
	 * by createStbDeviceUUID before it falls back to storage; it is not persisted and starts null
	 * in each process.
	 */
	public static String mStdId = null;
	/**
	 * Process-wide device id for the "stb" device type, returned by getDeviceId when nothing is
	 * stored yet; it is null until setStbDeviceId runs.
	 */
	public static String mStbDeviceId = null;
	
	/**
	 * In-memory store used by setVariable and getVariable, holding encrypted keys and values like
	 * the preferences file does, but lost when the process ends.
	 */
	public static HashMap<String, String> mHashMap = new HashMap<String, String>();

	public static String getStringFromStorage(String key, Context ctx) {
		return getStringFromStorage(key, ctx, "");
	}

	/**
	 * The stored entry is looked up under the encrypted key, so this only finds values written by
	 * setStringToStorage or encryptSharedInfo if encrypt gives the same output for the same key
	 * each time; an empty stored value returns def.
	 */
	public static String getStringFromStorage(String key, Context ctx, String def) {
		PushAESUtil aesUtil = PushAESUtil.getInstance(ctx);

		// MODE_MULTI_PROCESS makes the file be reloaded across processes, so every accessor here
		// opens it the same way to see writes made by other processes.
		SharedPreferences pref = ctx.getApplicationContext().getSharedPreferences(ctx.getPackageName() + ".PUSH_CONFIG", Context.MODE_MULTI_PROCESS);

		String result = def;
		try {

			String encrypted_key = aesUtil.encrypt(key);
			if (!TextUtils.isEmpty(pref.getString(encrypted_key, def)))
				result = aesUtil.decrypt(pref.getString(encrypted_key, def));
		} catch (Exception e) {
			PushLog.d("getStringFromStorage", "getStringFromStorage packge: " + ctx.getPackageName() + " - key: " + key + " - value: " + result);
			// If encryption or decryption throws, the value is read under the plain key, which is
			// where entries written before encryptSharedInfo ran, or written when encryption
			// failed, still live.
			result = pref.getString(key, def);
		}

		return result;
	}

	/**
	 * Both key and value are encrypted before writing; if encrypt throws, whatever has been
	 * converted so far is written, so getStringFromStorage's plain-key fallback can still find it.
	 */
	public static void setStringToStorage(String key, String value, Context ctx) {
		SharedPreferences pref = ctx.getApplicationContext().getSharedPreferences(ctx.getPackageName() + ".PUSH_CONFIG", Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = pref.edit();
		PushAESUtil aesUtil = PushAESUtil.getInstance(ctx);

		try {
			key = aesUtil.encrypt(key);
			value = aesUtil.encrypt(value);
		} catch (Exception e) {
			PushLog.d("setStringToStorage", "setStringToStorage packge: " + ctx.getPackageName() + " - key: " + key + " - value: " + value);
		}

		editor.putString(key, value);

		// commit writes synchronously, so a read that follows, even in another process, sees the
		// new value.
		editor.commit();
	}

	public static int getIntFromStorage(String key, Context ctx) {
		return getIntFromStorage(key, ctx, 0);
	}

	/**
	 * Numeric and boolean entries are kept under plain keys and are neither encrypted nor migrated
	 * by encryptSharedInfo.
	 */
	public static int getIntFromStorage(String key, Context ctx, int def) {
		SharedPreferences pref = ctx.getApplicationContext().getSharedPreferences(ctx.getPackageName() + ".PUSH_CONFIG", Context.MODE_MULTI_PROCESS);

		return pref.getInt(key, def);
	}

	public static void setIntToStorage(String key, int value, Context ctx) {
		SharedPreferences pref = ctx.getApplicationContext().getSharedPreferences(ctx.getPackageName() + ".PUSH_CONFIG", Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(key, value);

		editor.commit();
	}

	public static long getLongFromStorage(String key, Context ctx) {
		return getLongFromStorage(key, ctx, 0);
	}

	public static long getLongFromStorage(String key, Context ctx, long def) {
		SharedPreferences pref = ctx.getApplicationContext().getSharedPreferences(ctx.getPackageName() + ".PUSH_CONFIG", Context.MODE_MULTI_PROCESS);

		return pref.getLong(key, def);
	}

	public static void setLongToStorage(String key, long value, Context ctx) {
		SharedPreferences pref = ctx.getApplicationContext().getSharedPreferences(ctx.getPackageName() + ".PUSH_CONFIG", Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = pref.edit();
		editor.putLong(key, value);

		editor.commit();
	}

	////////////////////////////////////
	///////////// BOOLEAN /////////////
	//////////////////////////////////
	public static boolean getBoolFromStorage(String key, Context ctx) {
		return getBoolFromStorage(key, ctx, true);
	}

	/**
	 * The one-argument overload defaults to true, so an unset flag such as USE_PHONE_NUMBER counts
	 * as enabled.
	 */
	public static boolean getBoolFromStorage(String key, Context ctx, boolean def) {
		SharedPreferences pref = ctx.getApplicationContext().getSharedPreferences(ctx.getPackageName() + ".PUSH_CONFIG", Context.MODE_MULTI_PROCESS);

		return pref.getBoolean(key, def);
	}

	public static void setBoolToStorage(String key, boolean value, Context ctx) {
		SharedPreferences pref = ctx.getApplicationContext().getSharedPreferences(ctx.getPackageName() + ".PUSH_CONFIG", Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(key, value);

		editor.commit();
	}
	
	public static void setUsePhoneNumber(Context ctx, boolean value) {
		setBoolToStorage("USE_PHONE_NUMBER", value, ctx);
	}
	
	public static boolean getUsePhoneNumber(Context ctx) {
		return getBoolFromStorage("USE_PHONE_NUMBER", ctx, true);
	}

	/**
	 * Returns "" when USE_PHONE_NUMBER is false; otherwise it uses the cached PHONENUM and only
	 * queries TelephonyManager when the cache is empty.
	 */
	public static String getPhoneNumber(Context context) {
		String phoneNum = "";

		if(getUsePhoneNumber(context) == false)
			return phoneNum;

		phoneNum = getStringFromStorage("PHONENUM", context.getApplicationContext());

		if (phoneNum.equals(""))
			try {
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				if (tm.getLine1Number() != null)
					phoneNum = tm.getLine1Number();
				// The result is cached even when it is empty, and an empty cache triggers a new
				// TelephonyManager query on the next call; any exception, such as a missing
				// permission, yields "".
				setStringToStorage("PHONENUM", phoneNum, context.getApplicationContext());
			} catch (Exception e) {
				phoneNum = "";
			}

		return phoneNum;
	}

	///////////////////////////////////////////
	////////// DEVICE ID INFORMATION //////////
	/////////////////////////////////////////
	public static String getDeviceId(Context context) {
		// A stored DEVICE_ID, including one pushed in by setParamSettings, wins; a new id is built
		// from the configured device type only when none is stored.
		String deviceId = getStringFromStorage("DEVICE_ID", context);
		String deviceType = PushHandler.getInstance().getPushConfigInfo(context).getDeviceType();

		if (TextUtils.isEmpty(deviceId)) {
			if(deviceType.equals("mobile")) {
				deviceId= createMobileDeviceUUID(context);
			} else if(deviceType.equals("mobile_old")) {
				deviceId= createMobileDeviceUUID_OLD(context);
			} else if(deviceType.equals("stb")) {
				deviceId= getStbDeviceId();
			} else {
				// Mobile 으로 간주한다.
				deviceId= createMobileDeviceUUID(context);
			}
			
			// Persisting the new id keeps it stable across calls and restarts, even though the
			// inputs that built it may change later.
			setStringToStorage("DEVICE_ID", deviceId, context);
		}

		Logger.i("getDeviceId: " + deviceId);
		return deviceId;
	}
	
	/**
	 * Returns the raw ANDROID_ID setting without hashing; the "mobile_old" device type uses it.
	 */
	public static String createMobileDeviceUUID_OLD(Context context) {
		final String  androidId ;
		androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		Logger.i("createMobileDeviceUUID_OLD: " + androidId);

		return androidId ;
	}
	
	/** DeviceId를 문자열로 반환한다. */
	public static String createMobileDeviceUUID(Context context) {
			// Builds a UUID whose high half is ANDROID_ID's hash and whose low half combines the
			// telephony device id and SIM serial hashes; if that throws, it uses a name-based UUID
			// of ANDROID_ID's UTF-8 bytes instead.
			final String  androidId;
			String deviceId ;
			UUID deviceUuid;
			androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			
			try {
				
				final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				final String tmDevice, tmSerial ;
				// Concatenating with "" turns a null result into the text "null", so the hash
				// always has a string to work on.
				tmDevice = "" + tm.getDeviceId();
				tmSerial = "" + tm.getSimSerialNumber();
				
				deviceUuid = new UUID((long) androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
				deviceId = deviceUuid.toString();
			
			} catch (Exception e) {
				
				try {
					// nameUUIDFromBytes hashes the bytes, so the same ANDROID_ID always maps to
					// the same UUID.
					deviceId = UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();
					
			} 
			catch (UnsupportedEncodingException e1) {
				deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
				e1.printStackTrace();
			}
				
		}
		
		
		Logger.i("createMobileDeviceUUID: " + deviceId);
		
		return deviceId ;
	}

	/**
	 * Returns "" when no STB id is found in the static field or in storage, or when building the
	 * UUID throws.
	 */
	public static String createStbDeviceUUID(Context context) {
		String result = "";
		String stbId = getStdId();

		if(TextUtils.isEmpty(stbId))
			stbId = getStringFromStorage("STB_ID", context);

		if(TextUtils.isEmpty(stbId))
			return result;

		final String  androidId;
		UUID deviceUuid;
		androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		Logger.i("#######################################################");
		Logger.i("createStbDeviceUUID: androidId:: " + androidId);
		
		try {
			final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			final String tmDevice, tmSerial ;
			tmDevice = "" + tm.getDeviceId();
			tmSerial = "" + tm.getSimSerialNumber();
			
			deviceUuid = new UUID((long) androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
			Logger.i("createStbDeviceUUID: Created deviceUuid:: " + deviceUuid.toString());
			result = deviceUuid.toString();

			if(!TextUtils.isEmpty(stbId)) {
				// Combines 8 hex chars of the UUID with part of the STB id. For UUID
				// "12345678-abcd-ef01-…", chars 9 to 17 are "abcd-ef01", which becomes "abcdef01";
				// then chars 1 to 13 of stbId, minus dashes, are appended. An stbId shorter than
				// 14 chars throws here and the method returns "".
				result = result.substring(9, 18).replace("-", "") + stbId.substring(1, 14).replace("-", "");
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

		Logger.i("createStbDeviceUUID: deviceUuid+stbId:: " + result);
		Logger.i("#######################################################");

		return result;
	}

	//////////////////////////////////////////
	////////// APP ID INFORMATION ///////////
	////////////////////////////////////////
	public static String getAppId(Context context) {
		// Cached under PACKAGE_NAME after the first lookup through FileUtils; an empty result is
		// not treated as cached, so it is looked up again on the next call.
		String appId = getStringFromStorage("PACKAGE_NAME", context);
		if (appId.equals("")) {
			appId = FileUtils.getPushAppId(context);
			setStringToStorage("PACKAGE_NAME", appId, context);
		}

		return appId;
	}

	public static void setLastConnInterval(long time, Context ctx) {
		setLongToStorage("CBS_LASTCONNECTION_INTERVAL", time, ctx);
	}

	public static void setMqttKeepAliveTime(long time, Context ctx) {
		setLongToStorage("KEY_MQTT_KEEPALIVE_INTERVAL", time, ctx);
	}

	/**
	 * A stored 0 counts as unset and gives the default of 60, so 0 cannot be set as an interval;
	 * the two getters below follow the same rule.
	 */
	public static long getMqttKeepAliveTime(Context ctx) {
		long time = getLongFromStorage("KEY_MQTT_KEEPALIVE_INTERVAL", ctx);

		if(time == 0)
			return 60L;

		return time;
	}

	public static void setMqttKeepAliveWaitSecs(long time, Context ctx) {
		setLongToStorage("KEY_MQTT_KEEPALIVE_WAITSECS", time, ctx);
	}

	public static long getMqttKeepAliveWaitTime(Context ctx) {
		long time = getLongFromStorage("KEY_MQTT_KEEPALIVE_WAITSECS", ctx);

		if(time == 0)
			return 10L;

		return time;
	}

	public static void setKeepAliveTime(long time, Context ctx) {
		setLongToStorage("KEEPALIVE_INTERVAL", time, ctx);
	}

	public static long getKeepAliveTime(Context ctx) {
		long time = getLongFromStorage("KEEPALIVE_INTERVAL", ctx);

		if(time == 0)
			return PushConstants.KEEP_ALIVE_INTERVAL;

		return time;
	}

	public static boolean isServiceRunning(Context ctx) {
		ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the first 100 running services are checked; a match needs this app's package and a
		// class name ending in ".UPNSService".
		List<ActivityManager.RunningServiceInfo> ServiceList = activityManager.getRunningServices(100);
		for (int i = 0; i < ServiceList.size(); i++) {
			ActivityManager.RunningServiceInfo running = ServiceList.get(i);

			if (running.service.getPackageName().equals(ctx.getPackageName()))
				if (running.service.getClassName().endsWith(".UPNSService"))
					return true;
		}

		return false;
	}

	/**
	 * True only when the top activity of the most recent task belongs to this app's own package.
	 */
	public static boolean isRunningPushApps(Context context) {
		boolean result = false;

		String packageName = getForegroundActivityPackageName(context);
		if (packageName.equals(context.getPackageName())) result = true;

		return result;
	}

	//버젼 검사
	public static boolean higherVersion3dot1() {
		boolean result = true;

		String version = android.os.Build.VERSION.RELEASE;

		// With 5 or more characters, only the first 3 are parsed: "4.4.2" becomes 4.4, which
		// passes. With 1 to 4 characters, the whole string is parsed: "4.4" becomes 4.4 and "9"
		// becomes 9. An empty string returns false. A non-numeric string throws
		// NumberFormatException.
		if ((version != null) && (version.length() >= 5)) {
			float fversion = Float.parseFloat(version.substring(0, 3));
			if (fversion >= 3.1F) result = true;
			else result = false;
		} else if ((version != null) && (version.length() >= 1)) {
			float fversion = Float.parseFloat(version.substring(0, version.length()));
			if (fversion >= 3.1F)  result = true;
			else result = false;
		} else {
			result = false;
		}

		return result;
	}

	//asset 디렉토리에 파일이 있는지 검사
	public static boolean checkIfInAssets(Context ctx, String fileName) {
		AssetManager manager = ctx.getAssets();
		List<String> mapList = null;
		try {
			// Only the root of the assets directory is listed, so a name containing a folder path
			// never matches; an IOException leaves mapList null and the result is false.
			mapList = Arrays.asList(manager.list(""));
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		if (mapList != null && mapList.contains(fileName)) {
			return true;
		}
		return false;
	}

	//top activity에서 패키지명을 얻어온다.
	public static String getForegroundActivityPackageName(Context ctx) {
		ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);

		// 어플리케이션 정보
		List<ActivityManager.RunningTaskInfo> taskInfo = manager.getRunningTasks(1);
		// Reads the top activity of the single most recent task; an empty task list would throw
		// here.
		ComponentName componentInfo = taskInfo.get(0).topActivity;

		// 폰의 실행되고 있는 액티비티 패키지의 이름을 가져옵니다.
		String systemTopActivityPackageName = componentInfo.getPackageName();

		return systemTopActivityPackageName;
	}

	//단말의 num network 사용가능한지 체크한다.
	public static boolean checkNetwork(Context ctx) {
		boolean is_connected = true;

		PushConnectivityManager connectManager = new PushConnectivityManager(ctx);
		if (!connectManager.isConnected()) {
			is_connected = false;

			PushLog.d("checkNetwork", "Network Error: Not connected.");
		}

		return is_connected;
	}

	public static String getStdId() {
		return mStdId;
	}

	public static void setStbId(String id) {
		mStdId = id;
	}
	
	public static String getStbDeviceId() {
		return mStbDeviceId;
	}
	
	public static void setStbDeviceId(String id) {
		mStbDeviceId = id;
	}
	
	/**
	 * Returns "" unless the device type is "stb". The MAC text is lowercased and cut to 17 chars;
	 * a missing or shorter file is caught and also gives "".
	 */
	public static String getStbDeviceMacAddress(Context ctx) {
		String address = "";
		
		String deviceType = PushHandler.getInstance().getPushConfigInfo(ctx).getDeviceType();
		if(deviceType.equals("stb")) {
			try {
				address = loadFileAsString("/sys/class/net/eth0/address").toLowerCase().substring(0, 17);
			} catch (Exception e) {
				PushLog.d("getStbDeviceMacAddress", "/sys/class/net/eth0/address not found.");
			}
		}
		
		return address;
	}

	/**
	 * Reads the whole file as text in 1024-char chunks.
	 */
	private static String loadFileAsString(String filePath) throws java.io.IOException {
		StringBuffer fileData = new StringBuffer(1000);
		BufferedReader reader = new BufferedReader(new FileReader(filePath));
		char[] buf = new char[1024];
		int numRead = 0;

		while ((numRead = reader.read(buf)) != -1) {
			String readData = String.valueOf(buf, 0, numRead);
			fileData.append(readData);
		}
		reader.close();

		return fileData.toString();
	}

	/**
	 * Each of CNAME, STB_ID and DEVICE_ID is saved only when present and non-empty, so an absent
	 * or empty field keeps the old value. A JSONException stops processing of the fields that
	 * follow.
	 */
	public static void setParamSettings(Context ctx, JSONObject json) {	
		
	    try {
	    	if(json != null) {
	    		
	    		String cname ="";
	            if(json.has("CNAME")) cname = json.getString("CNAME");
	            if(!TextUtils.isEmpty(cname)) PushUtils.setStringToStorage("CNAME", cname, ctx);
	    		
	            String stb_id ="";
	            if(json.has("STB_ID")) stb_id = json.getString("STB_ID");
	            // STB_ID and DEVICE_ID are also copied into the static fields so this process sees
	            // them without another storage read.
	            if(!TextUtils.isEmpty(stb_id)) {
	            	PushUtils.setStringToStorage("STB_ID", stb_id, ctx);
	            	setStbId(stb_id);
	            }
	            
	            String device_id = "";
	            if(json.has("DEVICE_ID")) device_id = json.getString("DEVICE_ID");
	            if(!TextUtils.isEmpty(device_id)) {
	            	PushUtils.setStringToStorage("DEVICE_ID", device_id, ctx);
	            	setStbDeviceId(device_id);
	            }
	    	}
	    } catch (Exception e) {
	        e.printStackTrace() ;
	    }
	}
	
	//sharedpref에 인코딩될 필요한 데이터를 암호화한다.
	public static void encryptSharedInfo(Context ctx) {
		// Moves plain string entries to encrypted key/value pairs once, gated by ENCRYPT_VERSION,
		// so getStringFromStorage finds them under encrypted keys.
		SharedPreferences pref = ctx.getApplicationContext().getSharedPreferences(ctx.getPackageName() + ".PUSH_CONFIG", Context.MODE_MULTI_PROCESS);
		PushAESUtil aesUtil = PushAESUtil.getInstance(ctx);
		Map<String, ?> mapData = pref.getAll();

	    String[] table = new String[] {
	    		"CUID",
	    		"CNAME",
	    		"UPNS_PSID",
	    		"GCM_PSID",
	    		"DEVICE_ID",
	    		"PHONENUM",
	    		"RECEIVER_SERVER_URL",
	    		"UPNS_SERVER_URL"
	    };
	    
	    int encryptVersion = 0;
		try {
			encryptVersion = pref.getInt("ENCRYPT_VERSION", 0);
			// Runs only while the version is below 1 and the file holds at least one entry; an
			// empty file is not marked, so the check repeats on a later call.
			if(encryptVersion < 1 && mapData != null && mapData.size() > 0) {
				SharedPreferences.Editor editor = pref.edit();
				
				int count = table.length;
			    for (int i = 0; i < count; i++) {
			    	String key = table[i];

			    	String tmp = pref.getString(key, "");
			    	// Empty or missing keys are skipped. A key holding a non-string value throws,
			    	// and the catch then drops the whole batch before commit, so the version stays
			    	// 0 and the migration is tried again later.
			    	if(!TextUtils.isEmpty(tmp)) {
			    		editor.putString(aesUtil.encrypt(key), aesUtil.encrypt(tmp));
			    		
			    		editor.remove(key);
			    	}
			    }

				// The version is set even if no listed key had a value, so a file without them is
				// not scanned again.
				editor.putInt("ENCRYPT_VERSION", 1);
				editor.commit();
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns "UNKNOWN" only when the package lookup fails.
	 */
	public static String getApplictionVersion(Context ctx){
		 String versionName = "UNKNOWN";
		 
		 try {
			 PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
			 versionName = info.versionName;
			 
		 } catch (PackageManager.NameNotFoundException e) {
			 e.printStackTrace();
		 }
		 
		 return versionName;
	}

	/**
	 * Both "UPNS" and "UPNC" count as the UPNS channel; a null pnsid throws.
	 */
	public static boolean isUpns(String pnsid) {
		if (pnsid.equals("UPNS") || pnsid.equals("UPNC"))   
			return true;
		
		return false;
	}
	
	/**
	 * Registration counts as done when CUID is stored together with the channel ids needed: both
	 * UPNS_PSID and GCM_PSID when the configured property push type is "ALL", otherwise GCM_PSID
	 * for pnsid "GCM" and UPNS_PSID for any other value.
	 */
	public static boolean isDoneRegisterService(Context ctx, String pnsid) {
		String cuid = PushUtils.getStringFromStorage("CUID", ctx,"");
        String upns_psid = PushUtils.getStringFromStorage("UPNS_PSID", ctx,"");
        String gcm_psid = PushUtils.getStringFromStorage("GCM_PSID", ctx,"");

        // With property push type "ALL", the pnsid argument is ignored.
        if(PushHandler.getInstance().getPushConfigInfo(ctx).getPropertyPushType().equals("ALL")) {
    		if(!cuid.equals("") && !upns_psid.equals("") && !gcm_psid.equals("")) return true;
    		else return false;
    	} else {
    		if(pnsid.equals("GCM")) {
    			if(!cuid.equals(""))
    				if(!gcm_psid.equals("")) return true;
    				else return false;
    			else return false;
    		} else {
    			if(!cuid.equals("")) {
    				if(!upns_psid.equals("")) return true;
    				else return false;
    			} else {
    				return false;
    			}	
    		}
    	}
	}
	
	/**
	 * Initializes the push config if it is missing, then picks the channel from it; "ALL" is
	 * passed through, though the two-argument overload checks the property again.
	 */
	public static boolean isDoneRegisterService(Context ctx) {
		if(PushHandler.getInstance().getPushConfigInfo(ctx)==null) {
			PushHandler.getInstance().initPushConfigInfo(ctx);
		}
		String push_type = "";
		
		if(PushHandler.getInstance().getPushConfigInfo(ctx).getPropertyPushType().equals("ALL"))
			push_type = "ALL";
		else
			push_type = PushHandler.getInstance().getPushConfigInfo(ctx).getPushType();
		
		return isDoneRegisterService(ctx, push_type);
	}
	
	/**
	 * Encrypts like setStringToStorage and keeps plain key or value if encryption throws; the
	 * entry lives only in mHashMap, so it does not survive the process.
	 */
	public static void setVariable(Context ctx, String key, String value) {
		PushAESUtil aesUtil = PushAESUtil.getInstance(ctx);
		
		try {
			
			key = aesUtil.encrypt(key);
			value = aesUtil.encrypt(value);
		} catch (Exception e) {
			PushLog.d("setStringToStorage", "setStringToStorage packge: "+ctx.getPackageName()+" - key: "+key+" - value: "+value);
		}
		
		if (mHashMap == null)
			mHashMap = new HashMap<String, String>();
    	mHashMap.put(key, value);
	}
	
	public static String getVariable(Context ctx, String key, String defaultValue) {
		PushAESUtil aesUtil = PushAESUtil.getInstance(ctx);
		String result = defaultValue;
		
		try {
			
			String encrypted_key = aesUtil.encrypt(key);
			// The lookup uses the encrypted key, so it only finds entries whose key setVariable
			// managed to encrypt; any exception returns defaultValue.
			if (mHashMap != null && mHashMap.containsKey(encrypted_key))
				result = aesUtil.decrypt(mHashMap.get(encrypted_key));
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	public static void setAppAliveUpdate(Context ctx, String key) {
		setLongToStorage(key, System.currentTimeMillis(), ctx);
	}
	
	/**
	 * True when more than 24 hours have passed since setAppAliveUpdate stored a time under key; an
	 * unset key reads as 0, so the first check is always true.
	 */
	public static boolean getIsAppAliveUpdateTime(Context ctx, String key) {
		
		long interval = 86400000; // 24시간
		long defaultTime = 0;
		
		long time = getLongFromStorage(key, ctx, defaultTime);
		long currTime = System.currentTimeMillis();
		
		if(currTime > (time + interval))
			return true;
		else
			return false;
	}
	
	/**
	 * Valid only if the API_TYPE extra equals the configured push type, a BUNDLE string extra is
	 * present, and the action contains ".ACTION_COMPLETED"; the intent must carry extras, or
	 * getExtras() is null and this throws.
	 */
	public static boolean checkValidationOfCompleted(Intent intent, Context context) {
		boolean validation = false;
		
		Log.d("MainActivity", "[MainActivity] register action:: " + intent.getAction());
		Logger.d(PushHandler.getInstance().getPushConfigInfo(context).getPushType());
		
		String resultPushType = intent.getExtras().getString("API_TYPE");
	    if (resultPushType != null && resultPushType.equals(PushHandler.getInstance().getPushConfigInfo(context).getPushType())) {
	    
	    	String bundle = intent.getStringExtra("BUNDLE");
			
			if(bundle == null)
				Logger.i("Not Support Bundle ");
			else {
				if(!intent.getAction().contains(".ACTION_COMPLETED")) 
					Logger.i("worng packege name");
 				else 
					validation = true;
			}
		
		} else
	    	Logger.i("worng push type");
	    
	    return validation;
	}
	
	/**
	 * Returns def for a null object, a missing key, or a JSONException.
	 */
	public static String getJsonString(JSONObject jobj, String key, String def) {
		if(jobj != null) {
			if(jobj.has(key)) {
				try {
					return jobj.getString(key);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		
		return def;
	}
	
	/**
	 * Unwraps JSON objects that were embedded as quoted strings. For example {"a":"{\"b\":1}"}
	 * loses its backslashes to become {"a":"{"b":1}"}, and stripping the quotes around the braces
	 * gives {"a":{"b":1}}.
	 */
	public static String convertStandardJSONString(String data_json) {
	    // Escaped \n and \r pairs are swapped for temporary markers first so that removing every
	    // backslash does not destroy them; they are turned back into escape pairs at the end.
	    data_json = data_json.replace("\\n", "^$n^!").replace("\\r", "^$r^!").replace("\\", "");
	    // Order matters: "}\"," is handled before "}\"" so that a closing brace followed by a
	    // comma keeps its comma.
	    data_json = data_json.replace("\"{", "{").replace("}\",", "},").replace("}\"", "}").replace("^$n^!", "\\n").replace("^$r^!", "\\r");
	    return data_json;
	}
}
