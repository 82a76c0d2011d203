/*
 * Collects telephony, network, build and rooting details from an Android device into a JSON
 * object, encrypts it with SEED under a caller-supplied key, and can post the result to a server
 * as form parameters. The three builders share one shape: gather values, set a status code ("0000"
 * ok, "1000" no key, "1001" JSON error, "1002" other failure) and return a map or a string. Two of
 * them also push their map onto a static stack shared by every instance. sendServerDeviceInfo
 * builds under the stack's lock, takes its own entry back off and returns the "code" from the
 * server's JSON reply. A context must be set before any collection call, because it is
 * dereferenced outside every try block.
 */
package com.teltara.solution.ymobilemonitor.library;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.teltara.solution.ymobilemonitor.library.common.HttpUtil;
import com.teltara.solution.ymobilemonitor.library.common.InstallationId;
import com.teltara.solution.ymobilemonitor.library.common.UuidProvider;
import com.teltara.solution.ymobilemonitor.library.common.encdecutil.SEEDUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class YmmCollectorSDK {

	/** rooting check binary files */
	private static final String externalStorageRoot = Environment.getExternalStorageDirectory() +"";
	/**
	 * Absolute paths probed through anyFileExists; any one of them existing marks the device as
	 * rooted ("Y").
	 */
	private static String rootBinaryPaths[] = {
			"/system/bin/su",
			"/system/xbin/su",
			"/system/app/SuperUser.apk",
			"/data/data/com.noshufou.android.su",
			"/system/xbin/who",
			"/system/xbin/whoami"
			
	};
	
	/**
	 * The same paths placed under the external storage root; a hit in this list or the one above
	 * sets isRooting to "Y".
	 */
	private static String rootBinaryFullPaths[] = {
			externalStorageRoot + "/system/bin/su",
			externalStorageRoot + "/system/xbin/su",
			externalStorageRoot + "/system/app/SuperUser.apk",
			externalStorageRoot + "/data/data/com/noshufou.android.su",
			externalStorageRoot + "/system/xbin/who",
			externalStorageRoot + "/system/xbin/whoami"
			
	};
	
	/**
	 * Shared by every instance and thread: getDeviceInfo and buildAndStoreDeviceInfo push each
	 * result map here, and sendServerDeviceInfo removes the one it built. Stack extends Vector,
	 * whose methods lock on the stack object itself, so a synchronized block on it also holds off
	 * concurrent pushes.
	 */
	public static Stack<Map> mCollectorInfo = new Stack<Map>();
	
	private Context context = null;
	/**
	 * An empty value makes sendServerDeviceInfo return "2000" without sending anything.
	 */
	private String serverUrl = "";
	/**
	 * Fed to SEEDUtil to derive round keys; a null or empty value skips encryption and yields code
	 * "1000".
	 */
	private String encKeyString = "";
	/**
	 * When null or empty, flagSearchApp is reported as "0" without querying the package manager.
	 */
	private String checkAppPackageName = "";
	
	/**
	 * Leaves context null, so setContext must be called before any collection method, or its first
	 * getSystemService call throws.
	 */
	public YmmCollectorSDK() {
	}
	
	/**
	 * Constructor with parameters
	 * 
	 * @param context	android context 
	 * @param serverUrl url of server
	 * @param encKeyString encrypt key string
	 * @param chkAppPkgName package name of the app to check
	 */
	public YmmCollectorSDK(final Context context, final String serverUrl, final String encKeyString, final String chkAppPkgName) {
		this.context = context;
		this.serverUrl = serverUrl;
		this.encKeyString = encKeyString;
		this.checkAppPackageName = chkAppPkgName;
	}

	public void setServerUrl(final String serverUrl) {
		this.serverUrl = serverUrl;
	}
	
	public void setContext(final Context context) {
		this.context = context;
	}

	public void setEncKeyString(final String encKeyString) {
		this.encKeyString = encKeyString;
	}

	public void setChkAppName(final String chkAppPkgName) {
		this.checkAppPackageName = chkAppPkgName;
	}

	/**
	 * Builds the shorter field set, without call, data, SIM or network-type states, and unlike
	 * getDeviceInfo does not push onto mCollectorInfo. The returned map holds "code" and
	 * "deviceInfo", where deviceInfo is either ciphertext or one of the ERROR_ strings.
	 */
	public Map<String, String> getBasicDeviceInfo() {
		Map<String, String> ret = new HashMap<String, String> ();
		
		long startTime = System.currentTimeMillis();
		
		final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		/** ============= UUID init start ================ */
		/** UUIDUtil - 기기마다 재생성을 방지하기 위해서 먼저 작업 필요함 */
		// 값이 없을 때 불러오기 위해서 선언만 함
        new UuidProvider(context);

		/** ============= UUID ================ */		
		final UUID uuid = UuidProvider.getUuid();
		final String uuid2 = InstallationId.getInstallationId(context);
		
		/** ============= ROOTING CHECK ================ */
		
		boolean rootFile1 = false;
		boolean rootFile2 = false;
		
		// Both lists are checked; the flag depends only on whether any listed path exists.
		rootFile1 = anyFileExists( toFiles( rootBinaryPaths ) );
		rootFile2 = anyFileExists( toFiles( rootBinaryFullPaths ) );
		
		String isRooting = "N";
		
		if ( rootFile1 || rootFile2 )
			isRooting = "Y";
		
		JSONObject deviceJson = new JSONObject();

		String deviceJsonString = "";
		// Starting at "1001" means a JSONException thrown while filling the object leaves that
		// code, since its catch changes only the message.
		String errCode = "1001"; //1001: json error, 1002: encrypt error, 1000 : enckey null error
		
		try {
			deviceJson.put("isRooting", isRooting);
			deviceJson.put("uuid", uuid);
			deviceJson.put("uuid2", uuid2);
			deviceJson.put("osVersion", Build.VERSION.RELEASE);
			deviceJson.put("model", Build.MODEL);
			deviceJson.put("deviceId", telephonyManager.getDeviceId());
			deviceJson.put("networkCountryCode", telephonyManager.getNetworkCountryIso());
			deviceJson.put("simCountryCode", telephonyManager.getSimCountryIso());
			deviceJson.put("networkOperator", telephonyManager.getNetworkOperator());
			deviceJson.put("simOperator", telephonyManager.getSimOperator());
			deviceJson.put("phoneType", getPhoneTypeName(telephonyManager.getPhoneType()));
			deviceJson.put("simSerialNumber", telephonyManager.getSimSerialNumber());
			deviceJson.put("subscriberId", telephonyManager.getSubscriberId());
			deviceJson.put("connectedNetworkInfo", getConnectedNetworkInfo());
			deviceJson.put("macAddress", getMacAddress2());
			deviceJson.put("createDt", getCreateDate());
	    	// The flag is 0 for not installed, 1 for installed and 2 for running, as returned by
	    	// checkSearchAppState.
	    	if (checkAppPackageName != null && !"".equals(checkAppPackageName)) {
				deviceJson.put("flagSearchApp", String.valueOf( checkSearchAppState( checkAppPackageName ) ) );
			}
	    	else
	    		deviceJson.put("flagSearchApp", "0");
	    	
	    	// Measured after every field is gathered but before encryption, so the reported
	    	// milliseconds exclude the SEED work.
	    	deviceJson.put("elapsed_tm", String.valueOf(System.currentTimeMillis() - startTime));

	    	// SEED로 data encrypt
	    	if (encKeyString != null && !"".equals(encKeyString)) {
	    		// The round key array is derived from the key string on every call and passed,
	    		// with the JSON text, to the encrypt step.
	    		int[] roundKey = SEEDUtil.getSeedRoundKey(encKeyString);
	    		
		    	deviceJsonString = SEEDUtil.getSeedEncrypt(deviceJson.toString(), roundKey);
		    	
		    	errCode = "0000"; // no error
	    	}
	    	else {
	    		deviceJsonString = "ERROR_EMPTY_ENCRYPT_KEY";
	    		errCode = "1000";
	    	}


		} catch (JSONException jsone)	{
			deviceJsonString = "ERROR_CREATE_JSON_DEVICE_INFO";
		} catch (Exception e)	{
			deviceJsonString = "ERROR_ENCRYPT_DEVICE_INFO";
			errCode = "1002";
		}

    	ret.put("code", errCode);
    	ret.put("deviceInfo", deviceJsonString);

    	return ret;
	}

	/**
	 * 단말 정보를 수집하여 SEED Encrypt 후 Stack에 저장
	 * @return Map (code, deviceInfo)
	 * 1002. 암호화 오류
	 * 1001. JSON 생성 오류
	 * 1000. 대칭키 정보 없음
	 * 0000. 수집 정상
	*/ 
	public Map<String, String> getDeviceInfo() {
		// Follows the same flow as getBasicDeviceInfo. It adds the OS version name, manufacturer,
		// line number, operator names and the call, data, network-type and SIM states, then pushes
		// the result map onto the shared stack before returning it.
		Map<String, String> ret = new HashMap<String, String> ();
		
		long startTime = System.currentTimeMillis();
		
		final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		/** ============= UUID init start ================ */
		/** UUIDUtil - 기기마다 재생성을 방지하기 위해서 먼저 작업 필요함 */
		// 값이 없을 때 불러오기 위해서 선언만 함
        new UuidProvider(context);

		/** ============= UUID ================ */		
		final UUID uuid = UuidProvider.getUuid();
		final String uuid2 = InstallationId.getInstallationId(context);
		
		/** ============= ROOTING CHECK ================ */
		
		boolean rootFile1 = false;
		boolean rootFile2 = false;
		
		rootFile1 = anyFileExists( toFiles( rootBinaryPaths ) );
		rootFile2 = anyFileExists( toFiles( rootBinaryFullPaths ) );
		
		String isRooting = "N";
		
		if ( rootFile1 || rootFile2 )
			isRooting = "Y";
		
		JSONObject deviceJson = new JSONObject();

		String deviceJsonString = "";
		String errCode = "1001"; //1001: json error, 1002: encrypt error, 1000 : enckey null error
		
		try {
			deviceJson.put("isRooting", isRooting);
			deviceJson.put("uuid", uuid);
			deviceJson.put("uuid2", uuid2);
			deviceJson.put("osVersion", Build.VERSION.RELEASE);
			deviceJson.put("osVersionCode", getOsVersionName());
			deviceJson.put("manufacturer", Build.MANUFACTURER);
			deviceJson.put("model", Build.MODEL);

			String stateString = "";
		    //전화통화상태 값이 정적변수로 선언 되있기 때문에 변수로 처리.
		    int m_numPhoneState = telephonyManager.getCallState();
		    
		    // A call state outside the three handled constants leaves callState as an empty
		    // string.
		    switch (m_numPhoneState){
		        case TelephonyManager.CALL_STATE_IDLE:
		            stateString = "CALL_STATE_IDLE";
		            break;
		        case TelephonyManager.CALL_STATE_RINGING:
		            stateString = "CALL_STATE_RINGING";
		            break;
		        case TelephonyManager.CALL_STATE_OFFHOOK:
		            stateString = "CALL_STATE_OFFHOOK";
		            break;
		    }
			deviceJson.put("callState", stateString);

		    // Resetting before each switch makes an unmatched value report as "" rather than the
		    // previous field's text.
		    stateString = "";

		    m_numPhoneState = telephonyManager.getDataState();

		    switch (m_numPhoneState){
		        case TelephonyManager.DATA_CONNECTED:
		            stateString = "DATA_CONNECTED";
		            break;
		        case TelephonyManager.DATA_CONNECTING:
		            stateString = "DATA_CONNECTING";
		            break;
		        case TelephonyManager.DATA_DISCONNECTED:
		            stateString = "DATA_DISCONNECTED";
		            break;
		        case TelephonyManager.DATA_SUSPENDED:
		            stateString = "DATA_SUSPENDED";
		            break;
		    }
		    
			deviceJson.put("dataState", stateString);

			deviceJson.put("deviceId", telephonyManager.getDeviceId());
			deviceJson.put("lineNumber", telephonyManager.getLine1Number());			
			deviceJson.put("networkCountryCode", telephonyManager.getNetworkCountryIso());
			deviceJson.put("simCountryCode", telephonyManager.getSimCountryIso());
			deviceJson.put("networkOperator", telephonyManager.getNetworkOperator());
			deviceJson.put("simOperator", telephonyManager.getSimOperator());
			deviceJson.put("networkOperatorName", telephonyManager.getNetworkOperatorName());
			deviceJson.put("simOperatorName", telephonyManager.getSimOperatorName());

		    stateString = "";

		    m_numPhoneState = telephonyManager.getNetworkType();

		    // Maps the radio technology constant to a short label; a type with no case here falls
		    // to default and is stored as "".
		    switch (m_numPhoneState){
	            case TelephonyManager.NETWORK_TYPE_1xRTT:
	                stateString = "1xRTT";
	                break;
	            case TelephonyManager.NETWORK_TYPE_CDMA:
	                stateString = "CDMA";
	                break;
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    stateString = "EDGE";
                    break;
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    stateString = "EHRPD";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                	stateString = "EVDO_0";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    stateString = "EVDO_A";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    stateString = "EVDO_B";
                    break;
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    stateString = "GPRS";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    stateString = "HSDPA";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    stateString = "HSPA";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    stateString = "HSPAP";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                	stateString = "HSUPA";
                    break;
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    stateString = "IDEN";
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    stateString = "LTE";
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    stateString = "UMTS";
                    break;
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    stateString = "UNKNOWN";
                    break;
                default:
                    break;
		    }
		    
			deviceJson.put("networkType", stateString);
			
			deviceJson.put("phoneType", getPhoneTypeName(telephonyManager.getPhoneType()));
			deviceJson.put("simSerialNumber", telephonyManager.getSimSerialNumber());

		    stateString = "";

		    m_numPhoneState = telephonyManager.getSimState();

		    // SIM states not listed here, like unmatched network types, are stored as an empty
		    // string.
		    switch (m_numPhoneState){
		        case TelephonyManager.SIM_STATE_ABSENT:
		            stateString = "SIM_STATE_ABSENT";
		            break;
		        case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
		            stateString = "SIM_STATE_NETWORK_LOCKED";
		            break;
		        case TelephonyManager.SIM_STATE_PIN_REQUIRED:
		            stateString = "SIM_STATE_PIN_REQUIRED";
		            break;		            
		        case TelephonyManager.SIM_STATE_PUK_REQUIRED:
		            stateString = "SIM_STATE_PUK_REQUIRED";
		            break;
		        case TelephonyManager.SIM_STATE_READY:
		        	stateString = "SIM_STATE_READY";
		            break;
		        case TelephonyManager.SIM_STATE_UNKNOWN:
		            stateString = "SIM_STATE_UNKNOWN";
		            break;
		        default:
		            break;		            
		    }
		    
			deviceJson.put("simState", stateString);

			deviceJson.put("subscriberId", telephonyManager.getSubscriberId());
			deviceJson.put("connectedNetworkInfo", getConnectedNetworkInfo());
			deviceJson.put("macAddress", getMacAddress2());
			deviceJson.put("createDt", getCreateDate());
	    	if (checkAppPackageName != null && !"".equals(checkAppPackageName)) {
				deviceJson.put("flagSearchApp", String.valueOf( checkSearchAppState( checkAppPackageName ) ) );
			}
	    	else
	    		deviceJson.put("flagSearchApp", "0");	    	
	    	
	    	deviceJson.put("elapsed_tm", String.valueOf(System.currentTimeMillis() - startTime));

	    	// SEED로 data encrypt
	    	if (encKeyString != null && !"".equals(encKeyString)) {
	    		int[] roundKey = SEEDUtil.getSeedRoundKey(encKeyString);
	    		
		    	deviceJsonString = SEEDUtil.getSeedEncrypt(deviceJson.toString(), roundKey);
		    	errCode = "0000"; // no error
	    	}
	    	else {
	    		deviceJsonString = "ERROR_EMPTY_ENCRYPT_KEY";
	    		errCode = "1000";
	    	}

		} catch (JSONException jsone)	{
			deviceJsonString = "ERROR_CREATE_JSON_DEVICE_INFO";
		} catch (Exception e)	{
			deviceJsonString = "ERROR_ENCRYPT_DEVICE_INFO";
			errCode = "1002";
		}

    	ret.put("code", errCode);
    	ret.put("deviceInfo", deviceJsonString);

    	// Stack.push locks the stack itself, so this waits while sendServerDeviceInfo is inside
    	// its synchronized block.
    	mCollectorInfo.push(ret);
    	return ret;
	}	

	/**
	 * 기본 단말 정보를 수집하여 SEED Encrypt 후 Stack에 저장
	 * @return encrypted data that collected device infomation values.
	 */
	private String buildAndStoreDeviceInfo() {
		// Private builder used by sendServerDeviceInfo. It collects the same basic field set as
		// getBasicDeviceInfo, pushes the map onto mCollectorInfo and returns only the deviceInfo
		// string, so the caller reads the code back through peek.
		Map<String, String> ret = new HashMap<String, String> ();
		
		long startTime = System.currentTimeMillis();
		
		final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		/** ============= UUID init start ================ */
		/** UUIDUtil - 기기마다 재생성을 방지하기 위해서 먼저 작업 필요함 */
		// 값이 없을 때 불러오기 위해서 선언만 함
        new UuidProvider(context);

		/** ============= UUID ================ */		
		final UUID uuid = UuidProvider.getUuid();
		final String uuid2 = InstallationId.getInstallationId(context);
		
		/** ============= ROOTING CHECK ================ */
		
		boolean rootFile1 = false;
		boolean rootFile2 = false;
		
		rootFile1 = anyFileExists( toFiles( rootBinaryPaths ) );
		rootFile2 = anyFileExists( toFiles( rootBinaryFullPaths ) );
		
		String isRooting = "N";
		
		if ( rootFile1 || rootFile2 )
			isRooting = "Y";
		
		JSONObject deviceJson = new JSONObject();

		String deviceJsonString = "";
		String errCode = "1001"; //1001: json error, 1002: encrypt error, 1000 : enckey null error
		
		try {
			deviceJson.put("isRooting", isRooting);
			deviceJson.put("uuid", uuid);
			deviceJson.put("uuid2", uuid2);
			deviceJson.put("osVersion", Build.VERSION.RELEASE);
			deviceJson.put("model", Build.MODEL);
			deviceJson.put("deviceId", telephonyManager.getDeviceId());
			deviceJson.put("networkCountryCode", telephonyManager.getNetworkCountryIso());
			deviceJson.put("simCountryCode", telephonyManager.getSimCountryIso());
			deviceJson.put("networkOperator", telephonyManager.getNetworkOperator());
			deviceJson.put("simOperator", telephonyManager.getSimOperator());
			deviceJson.put("phoneType", getPhoneTypeName(telephonyManager.getPhoneType()));
			deviceJson.put("simSerialNumber", telephonyManager.getSimSerialNumber());
			deviceJson.put("subscriberId", telephonyManager.getSubscriberId());
			deviceJson.put("connectedNetworkInfo", getConnectedNetworkInfo());
			deviceJson.put("macAddress", getMacAddress2());
			deviceJson.put("createDt", getCreateDate());
	    	if (checkAppPackageName != null && !"".equals(checkAppPackageName)) {
				deviceJson.put("flagSearchApp", String.valueOf( checkSearchAppState( checkAppPackageName ) ) );
			}
	    	else
	    		deviceJson.put("flagSearchApp", "0");	    	
	    	
	    	deviceJson.put("elapsed_tm", String.valueOf(System.currentTimeMillis() - startTime));

	    	// SEED로 data encrypt
	    	if (encKeyString != null && !"".equals(encKeyString)) {
	    		int[] roundKey = SEEDUtil.getSeedRoundKey(encKeyString);
	    		
		    	deviceJsonString = SEEDUtil.getSeedEncrypt(deviceJson.toString(), roundKey);
		    	errCode = "0000"; // no error
	    	}
	    	else {
	    		deviceJsonString = "ERROR_EMPTY_ENCRYPT_KEY";
	    		errCode = "1000";
	    	}

		} catch (JSONException jsone)	{
			deviceJsonString = "ERROR_CREATE_JSON_DEVICE_INFO";
		} catch (Exception e)	{
			deviceJsonString = "ERROR_ENCRYPT_DEVICE_INFO";
			errCode = "1002";
		}

    	ret.put("code", errCode);
    	ret.put("deviceInfo", deviceJsonString);

    	mCollectorInfo.push(ret);
    	// sendServerDeviceInfo discards this value and works from the pushed map instead.
    	return deviceJsonString;
	}	
	
	/**
	 * 단말 정보를 수집하여 서버로 전송
	 * @return String code (
	 * 서버 응답의 code 값
	 * 1000. 단말정보 수집 오류
	 * 1001. Stack has not data (=>수집된 단말정보 없음)
	 * 2000. 서버주소 없음
	 * 3000. 서버주소 형식 오류
	 * 4000. 서버 response 오류
	 * 9999. 인코딩 오류 )
	*/
	public String sendServerDeviceInfo(Map<String, String> otherInfo) {
		// Every path that returns assigns its own code, so this starting value is never returned
		// as it stands.
		String rtnCode = "3000";
						
		try {
			// 단말정보 MAP생성
			Map<String, String> builtMap;
			// Holding the stack's lock across build and peek keeps other pushes out, so peek
			// returns the map this call just pushed.
			synchronized (mCollectorInfo) {
				this.buildAndStoreDeviceInfo();
				builtMap = mCollectorInfo.peek();
			}
			
			// server url이 없으면 동작 안함
			if (!"".equals(this.serverUrl)) {
				URL requestUrl = new URL(this.serverUrl);
		
				// 수집한 device information이 있는 경우만 server로 전송
				if (mCollectorInfo.remove(builtMap)) {
					// The map built above is taken off the stack; older entries are left in place.
					Map<String, String> collectorMap = builtMap;
	
					// server로 전송.
					String code = (String) collectorMap.get("code");
					// Only a successful build is sent; any other build code, such as "1000" for a
					// missing key or "1002" for a failure, is reported to the caller as "1000".
					if (code != null && !"".equals(code) && "0000".equals(code)) {
						// 전송할 문자열
						String urlParameters = "";
						// 필수 정보 추가 - OS 종류
						urlParameters = URLEncoder.encode("osKind", "UTF-8") + "="
								+ URLEncoder.encode("Android", "UTF-8");
						
						// 필수 정보 추가 - 단말 정보
						urlParameters += "&"
								+ URLEncoder.encode("deviceInfo", "UTF-8") + "="
								+ URLEncoder.encode((String) collectorMap.get("deviceInfo"), "UTF-8");
						
						// 필수 정보 추가 - other 정보
						for (String key : otherInfo.keySet()) {
							// Extra pairs are appended after the fixed ones, in the map's
							// iteration order. With otherInfo {"userId": "a b"} the body becomes
							// osKind=Android&deviceInfo=...&userId=a+b, because URLEncoder turns
							// spaces into plus signs. A key equal to osKind or deviceInfo is
							// appended as a second parameter rather than replacing the first, and
							// otherInfo itself must not be null.
							String value = otherInfo.get(key);
							
							urlParameters += "&"
									+ URLEncoder.encode(key, "UTF-8") + "="
									+ URLEncoder.encode(value, "UTF-8");
						}

						// The response must be a JSON object with a string "code"; a non-JSON body
						// or a missing key throws JSONException and becomes "4000".
						HttpUtil httpUtil = new HttpUtil();
						String tempResult = httpUtil.httpRequest(requestUrl, urlParameters);
						JSONObject tempRejson = new JSONObject(tempResult);
						rtnCode = tempRejson.getString("code");
					}
					else {
						rtnCode = "1000";
					}
				} else {
					// Reached only when the built map is no longer on the stack.
					rtnCode = "1001";
				}
			} else {
				rtnCode = "2000";
			}
		} catch (MalformedURLException e) {
			rtnCode = "3000";
		} catch (JSONException e) {
			e.printStackTrace();
			rtnCode = "4000";
		} catch (UnsupportedEncodingException e) {
			// URLEncoder throws this only for an unsupported charset name, and UTF-8 is required
			// on every Java platform.
			rtnCode = "9999";
		}

		return rtnCode;
	}

	public static String nvl(Object obj) {
		// Returns "" for null and obj.toString() otherwise; the two-argument form below lets the
		// caller pick the fallback.
		String ret = obj != null ? obj.toString() : "";
		return ret;
	}

	public static String nvl(Object obj, String newStr) {
		String ret = obj != null ? obj.toString() : newStr;
		return ret;
	}

	/**
	 * 현재 안드로이드 OS Version Name 가져오기
	 * 
	 * @return 안드로이드 OS Version Name 항목
	 */
	private static String getOsVersionName() {

		// Scans every public constant of Build.VERSION_CODES and keeps the name whose value equals
		// the running SDK_INT. If several constants share that value, the last one in getFields
		// order wins; if none matches, the result stays "" or holds the last error text.
		String osVersionName = "";
		for (final Field field : android.os.Build.VERSION_CODES.class.getFields()) {
			final String name = field.getName();
			int value = -1;
			try {
				// The fields are static, so the Object argument is ignored; when reading fails,
				// value stays -1, which never equals SDK_INT.
				value = field.getInt(new Object());
			} catch (IllegalArgumentException e) {
				osVersionName = "잘못된 인자값";
			} catch (IllegalAccessException e) {
				osVersionName = "접근 권한 없음";
			} catch (NullPointerException e) {
				osVersionName = "NullPointerException";
			}

			if (value == android.os.Build.VERSION.SDK_INT) {
				osVersionName = name;
			}
		}
		return osVersionName;
	}

	/**
	 * 전화 단말기 타입 가져오기.
	 * 
	 * @param type
	 *            전화 단말기 타입
	 * @return 전화 단말기 타입명
	 */
	private static String getPhoneTypeName(final int type) {
		// Phone types not listed below return an empty string rather than a label.
		String value = "";
		switch (type) {
		case TelephonyManager.PHONE_TYPE_NONE:
			value = "NONE";
			break;

		case TelephonyManager.PHONE_TYPE_GSM:
			value = "GSM";
			break;

		case TelephonyManager.PHONE_TYPE_CDMA:
			value = "CDMA";
			break;

		case TelephonyManager.PHONE_TYPE_SIP:
			value = "SIP";
			break;
		default:
			break;
		}

		return value;
	}

	/**
	 * 네트워크 접속 정보 가져오기.
	 * 
	 * @return 네트워크 접속 정보
	 */
	private String getConnectedNetworkInfo() {

		final ConnectivityManager connectivityManager =
				(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		// Returns "WIFI" for a Wi-Fi network and the radio subtype name for a mobile one. It
		// returns "UNKNOWN" when there is no active network, when it is neither connected nor
		// connecting, or when it is any other type.
		final NetworkInfo mobile = connectivityManager.getActiveNetworkInfo();
		
		// wifi체크
		if (mobile != null && mobile.isConnectedOrConnecting()) {
			if (mobile.getType() == (ConnectivityManager.TYPE_WIFI)) {
				return "WIFI";
			}
			else if (mobile.getType() == (ConnectivityManager.TYPE_MOBILE)) {
				// Queries the active network a second time and reports the subtype name from that
				// fresh result.
				final ConnectivityManager check = 
					(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				final NetworkInfo info = check.getActiveNetworkInfo();
				final String subType = info.getSubtypeName();
				return subType;
			}
		}
		
		return "UNKNOWN";
	}
	 
	 /**
	 * 맥 어드레스 값.
	 * 
	 * @return 맥어드레스
	 */
	private String getMacAddress2(){
		// Reads the MAC from the current Wi-Fi connection info and returns it without
		// reformatting.
		final WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		final WifiInfo info = manager.getConnectionInfo();
		return info.getMacAddress();
	}

	/**
	 * 현재 시간을 문자열로 리턴
	 * 
	 * @return 현재시간 (yyyy-MM-dd HH:mm:ss)
	 */
	@SuppressLint("SimpleDateFormat")
	private static String getCreateDate() {
		// A new formatter on each call keeps SimpleDateFormat from being shared across threads;
		// the time uses the default time zone and a 24-hour clock.
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		final String date = sdf.format(Calendar.getInstance().getTime());

		return date;
	}

	  /**
	   * 안드로이드 App 검색 체크.
	   * 
	   * @param packagePath  검색App Package Path
	   * @return int App 상태( 0 : Non Install, 1: Install, 2: Running )
	   */
	  private int checkSearchAppState( String packagePath )
	  {
		  int ret = 0;
		  // 어플 설치 체크
		  try {
			  // getPackageInfo throws NameNotFoundException when the package is absent, which is
			  // how result 0 is reached; its return value is not otherwise used.
			  context.getPackageManager().getPackageInfo( packagePath, PackageManager.GET_ACTIVITIES);
		  
			  // 현재 동작 테스크 가져오기
			  boolean isAppRunning = false;
			  ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
			  List<RunningAppProcessInfo> list = am.getRunningAppProcesses();
			  for(RunningAppProcessInfo appProcess : list){
				  // 프로세스 이름 비교
				  if (appProcess.processName.equals( packagePath ) ) {
					  isAppRunning = true;
					  break;
				  }
			  }
			  
			  // 실행 체크
			  if ( isAppRunning ) {
				  ret = 2;
		        } else {
		        	// 설치됨
		        	ret = 1;
		        }
		  
		  } catch (PackageManager.NameNotFoundException e) {
			  e.printStackTrace();
			  //설치 안됨
			  ret = 0;
			  
		  }
		  
		  // 결과치 리턴
	      return ret;
	  }
	  
	   /**
	     * Converts a list of file paths to a list of {@link File} objects.
	     *
	     * @param filePaths The files to search for.
	     * @return An array of {@link File} objects.
	     */
	    private static File[] toFiles(String[] filePaths) {
	        // Produces one File per path, in the same order; creating a File object does not touch
	        // the file system.
	        File[] files = new File[filePaths.length];

	        for (int i = 0; i < filePaths.length; i++)
	            files[i] = new File(filePaths[i]);

	        return files;
	    }

	    /**
	     * Checks a list of {@link File} objects by using {@link File#exists()}.
	     * 
	     * @param files The files to search for.
	     * @return True if at least one file can be found.
	     */
	    private static boolean anyFileExists(File... files) {
	        // Returns at the first existing entry, so later paths go unchecked; an empty array
	        // yields false.
	        for (File file : files) {
	            // Files and directories both count. Null entries are skipped.
	            if (file != null && file.exists()) {
	                return true;
	            }
	        }
	        return false;
	    }	
}
