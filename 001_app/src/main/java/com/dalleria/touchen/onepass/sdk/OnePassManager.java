/*
 * Launches the SDK's screens (OPMainActivity, OPDiscoveryActivity) through Intents and sends each
 * screen's result back to the app's Handler. Each launch first calls createPendingRequest, which
 * stores the current responseHandler and request code under a new id in a static map and puts that
 * id in the Intent. The screen later passes the id to the static ResponseToApp, which removes the
 * entry and posts a Message to that Handler. The class also sends device info to the server
 * through HttpRequester, and wraps TokenStore and TokenReader behind numeric result codes.
 * appContext is static, so it is shared by all instances and by the static methods, and the launch
 * paths cast it to Activity.
 */
package com.dalleria.touchen.onepass.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.priretec.fido.client.process.UAFFacetID;
import com.priretec.fido.uaf.auth.assertion.AuthAssertion;
import com.dalleria.touchen.onepass.sdk.exception.CodedException;
import com.dalleria.touchen.onepass.sdk.exception.ResultCodeException;
import com.dalleria.touchen.onepass.sdk.context.DeviceInfoUpdateContext;
import com.dalleria.touchen.onepass.sdk.raonhttps.HttpRequester;
import com.dalleria.touchen.onepass.sdk.settings.DeviceSession;
import com.dalleria.touchen.onepass.sdk.settings.ServerConfig;
import com.dalleria.touchen.onepass.sdk.storage.TokenReader;
import com.dalleria.touchen.onepass.sdk.storage.TokenStore;
import com.dalleria.touchen.onepass.sdk.structs.DeviceInfo;
import com.dalleria.touchen.onepass.sdk.util.DeviceIdentity;
import com.dalleria.touchen.onepass.sdk.common.Logger2;
import com.dalleria.touchen.onepass.sdk.common.ResponseParser;
import com.dalleria.touchen.onepass.sdk.common.SecureIdGenerator;

import java.util.HashMap;
import java.util.Map;

/**
 * OnePassManager is the primary SDK entry point for application integration.
 */
public class OnePassManager
{
	/**
	 * Success code; the launch methods also return the literal 1200, which has the same value.
	 */
	public  static final short	RESULT_OK = 1200;
	
	/**
	 * This code and the next two are passed by _registration, deregistration and authentication as
	 * the third argument of launchWithExtras, which sends it as the userDescription extra.
	 */
	public static final String BIZ_REG_1			= "1";
	public static final String BIZ_DREG_2			= "2";
	public static final String BIZ_AUTH_3 			= "3";
	public static final String BIZ_CHANGE_4 		= "";
	public static final String BIZ_REGCONFIRM_5 	= "";
	public static final String BIZ_REREG_6 			= "";
	public static final String BIZ_SIMPLE_AUTH_7 	= "";

	/**
	 * Bundle keys that the three-argument ResponseToApp uses for the status code and the message.
	 */
	public static final String RESULT_CODE 			= "resultCode";
	public static final String RESULT_MSG 			= "resultMsg";
	public static final String RESULT_DATA 			= "";
	public static final String RESULT_ALLOWEDCOUNT 	= "";
	public static final String RESULT_ISSUPPORTEDDEVICE = "";
	public static final String RESULT_TRANID 		= "";
	public static final String RESULT_SECURETOKEN 	= "";
	public static final String RESULT_HTTP_OK		= "";
	/**
	 * Static, so the latest constructor call or RegistrationPush replaces it for every instance
	 * and for the static methods.
	 */
	static 						Context 			appContext;
	private String 				clientId;
	private String 				serviceId;
	private String 				userId;
	private String 				topsUrl;
	private int 				progressResId;
	/**
	 * Read by createPendingRequest when a request starts, so changing it later does not redirect
	 * requests that are already pending.
	 */
	Handler 					responseHandler 	= null;
	/**
	 * Set by the static RegistrationPush together with appContext and pushType.
	 */
	static Handler 				externalHandler 	= null;
	/**
	 * Receives the HTTP reply of the instance registrationPush, not of the static
	 * RegistrationPush.
	 */
	private Handler 			managerHandler 		= new ManagerHandler(this);
	/**
	 * Created lazily by createPendingRequest and static, so ResponseToApp can find a request id
	 * from any instance or Activity.
	 */
	private static Map<String, Object>  pendingRequests 	= null;
	private String 				requestPayload;
	private int 				lastResultCode;
	/**
	 * Static and starts at -1; both registrationPush forms write it.
	 */
	static int 					pushType 			= -1;
	public static final int BACKGROUND_TRANSPARENT = -1;
	public static final int BACKGROUND_TRANSLUCENT = -2;
	
	/**
	 * Receives the HTTP reply of the static RegistrationPush.
	 */
	private static Handler resultHandler = new ResultHandler();

	/** Constructs a new OnePassManager object. */
	public OnePassManager(Context context) {
		Logger2.logMessage(ResultCodeException.decodeString(""));
		appContext = context;
		this.progressResId = 0;
		// The session user id is first set to the app's package name; storeInitInfo does not
		// change it.
		DeviceSession.setUserId(appContext.getPackageName());
		Logger2.logMessage(AuthAssertion.xorText(""));
	}

	/** Constructs a new OnePassManager object with a response handler. */
	public OnePassManager(Context context, Handler responseHandler) {
		Logger2.logMessage(ResultCodeException.decodeString(""));
		appContext = context;
		// Without a handler, request, requestByPush and requestByQR refuse to launch until
		// setResponseHandler is called.
		this.responseHandler = responseHandler;
		this.progressResId = 0;
		DeviceSession.setUserId(appContext.getPackageName());
		Logger2.logMessage(AuthAssertion.xorText(""));
	}
	
	private void storeInitInfo(String topsUrl, String clientId, String serviceId, String userId) {
		Logger2.logMessage(AuthAssertion.xorText(""));
		this.topsUrl 	= topsUrl;
		this.clientId 	= clientId;
		this.serviceId 	= serviceId;
		this.userId 	= userId;
		
		// clientId and serviceId go into DeviceSession here, and they also stay in fields that
		// launchWithExtras and saveToken read later.
		DeviceSession.setSessionKey(clientId);
		DeviceSession.setServerAddress(serviceId);
		Logger2.logMessage(ResultCodeException.decodeString(""));
	}
	
	/** Stores the init info with an empty user id. */
	public void setInitInfo(String topsUrl, String clientId, String serviceId) {
		storeInitInfo(topsUrl, clientId, serviceId, "");
	}

	/**
     * Stores the server url, client id, service id and user id used by later requests.
	 */
	public void setInitInfo(String topsUrl, String clientId, String serviceId, String userId) {
		storeInitInfo(topsUrl, clientId, serviceId, userId);
	}

	/**
	 * Only updates the field, which the next launchWithExtras or saveToken reads; DeviceSession is
	 * not touched.
	 */
	public void setUserID(String userId) {
		this.userId = userId;
	}
	
	/**
	 * Read by launchWithExtras and by launchMainActivity; requestByPush and requestByQR overwrite
	 * it from their input.
	 */
	public void setTopsUrl(String topsUrl) {
		this.topsUrl = topsUrl;
	}
	
	/**
	 * @param responseHandler
	 *            The Handler that will receive responses.
	 */
	
	public void setResponseHandler(Handler responseHandler) {
		this.responseHandler = responseHandler;
	}
	
	/**
	 * Sets the progress resource id passed to the launched activities.
	 * 
	 * @param progressResId
	 *            Resource id of the progress animation.
	 */
	public void setProgressResID(int progressResId) {
		Logger2.logMessage(AuthAssertion.xorText("") + progressResId);
		// Forwarded as the "proglayoutresid" extra on every launch; until this is called it is 0,
		// as the constructors set it.
		this.progressResId = progressResId;
	}

	/**
	 * Initiates deregistration.
	 * 
	 * @param saasRequestCode
	 *            Request code delivered with the response.
	 */
	public void deregistration(String title, String success_msg, int saasRequestCode) {
		Logger2.logMessage(ResultCodeException.decodeString(""));
		// title becomes the svcProvider extra and success_msg the tranData extra; the remaining
		// values come from the stored init info.
		launchWithExtras(title, success_msg, BIZ_DREG_2, saasRequestCode);
	}

	/**
	 * Initiates authentication.
	 * 
	 * @param saasRequestCode
	 *            Request code delivered with the response.
	 */
	public void authentication(String title, String success_msg, int saasRequestCode) {
		Logger2.logMessage(AuthAssertion.xorText(""));
		launchWithExtras(title, success_msg, BIZ_AUTH_3, saasRequestCode);
	}
	
	/**
	 * Initiates registration.
	 * 
	 * @param saasRequestCode
	 *            Request code delivered with the response.
	 */
	public void _registration(String title, String success_msg , int saasRequestCode) {
		Logger2.logMessage(AuthAssertion.xorText(""));
		launchWithExtras(title, success_msg, BIZ_REG_1, saasRequestCode);
	}

	/**
	 * Checks whether the current device supports the given services.
	 * 
	 * @param svcIDs
	 *            A String array containing service ids to check.
	 * @param requestCode
	 *            The result will be delivered to the Handler associated with this request code.
	 */						
	public int isSupportedDevice(String[] svcIDs, int requestCode) {
		Logger2.logMessage(ResultCodeException.decodeString(""));
		// 6028 means rejected input, so a null or empty array or a negative request code starts
		// nothing; for example svcIDs = {} returns 6028.
		int rtnValue = 6028;
		if ((svcIDs != null)  && (svcIDs.length > 0) && (requestCode >= 0)) {
			// The pending request must exist before the launch so that the discovery screen can
			// answer through ResponseToApp with this id.
			String requestId = createPendingRequest(requestCode);
			Intent intent = new Intent(appContext, OPDiscoveryActivity.class);
			intent.putExtra("type_loading", 5);
			intent.putExtra("response_key", requestId);
			intent.putExtra("aaidlist", svcIDs);
			intent.putExtra("proglayoutresid", progressResId);
			((Activity) appContext).startActivity(intent);
			rtnValue = 1200;
		}
		return rtnValue;
	}
	
	/**
	 * Used by callback Activities to pass the final status back to the Handler that initiated the
	 * operation.
	 * 
	 * @param requestId
	 *            Identifies the pending request to notify.
	 * @param statusCode
	 *            Result code of the operation.
	 * @param svcID
	 *            Message delivered with the status.
	 */
	public static void ResponseToApp(String requestId, int statusCode, String svcID) {
		Logger2.logMessage(ResultCodeException.decodeString(""));
		Logger2.logMessage(AuthAssertion.xorText("") + requestId);
		// The entry is removed whether or not it was found, so each id is answered at most once; a
		// repeated call finds null and only logs.
		HandlerRequest request = (HandlerRequest) pendingRequests.get(requestId);
		pendingRequests.remove(requestId);
		if (request == null || request.handler == null)  Logger2.logMessage(ResultCodeException.decodeString(""));
		else {
			Handler appHandler = request.handler;
			Message appMsg = appHandler.obtainMessage();
			Bundle appBundle = new Bundle();
			appBundle.putInt(RESULT_CODE, statusCode);
			appBundle.putString(RESULT_MSG, svcID);
			appMsg.setData(appBundle);
			// what carries the caller's own request code; for example isSupportedDevice(ids, 7)
			// yields what = 7, with resultCode and resultMsg in the data.
			appMsg.what = request.requestCode;
			appHandler.sendMessage(appMsg);
			Logger2.logMessage(AuthAssertion.xorText(""));
		}
	}

	/**
	 * Same lookup and removal as the other form, but the Bundle is delivered exactly as the caller
	 * built it.
	 */
	public static void ResponseToApp(String requestId, Bundle appBundle) {
		Logger2.logMessage(ResultCodeException.decodeString(""));
		Logger2.logMessage(AuthAssertion.xorText("") + requestId);
		HandlerRequest request = (HandlerRequest) pendingRequests.get(requestId);
		pendingRequests.remove(requestId);
		if (request == null || request.handler == null)  Logger2.logMessage(ResultCodeException.decodeString(""));
		else {
			Handler appHandler = request.handler;
			Message appMsg = appHandler.obtainMessage();
			appMsg.setData(appBundle);
			appMsg.what = request.requestCode;
			appHandler.sendMessage(appMsg);
			Logger2.logMessage(AuthAssertion.xorText(""));
		}
	}
	
    private String createPendingRequest(int requestCode) {
        Logger2.logMessage(ResultCodeException.decodeString(""));
        if (pendingRequests == null) {
            pendingRequests = new HashMap<String, Object>();
        }
        // A fresh id for each request, which becomes the map key and the "response_key" extra.
        String requestId = new SecureIdGenerator().getLabel();
        Logger2.logMessage(AuthAssertion.xorText("") + requestId);
        // Takes the handler held at this moment; if it is null, the later ResponseToApp only logs
        // and nothing reaches the app.
        HandlerRequest pendingRequest = new HandlerRequest(this.responseHandler, requestCode);
        pendingRequests.put(requestId, pendingRequest);
        Logger2.logMessage(ResultCodeException.decodeString(""));
        return requestId;
    }
    
	/** Starts OPMainActivity with the stored init info and a new pending request. */
	private void launchWithExtras(String svcProvider, String svcId, String userDescription, int saasRequestCode) {
		Logger2.logMessage(ResultCodeException.decodeString(""));
		Intent intent 		= new Intent(appContext, OPMainActivity.class);
		intent.putExtra("type_loading", 	6);
		intent.putExtra("topsUrl", 	topsUrl);
		intent.putExtra("clientId", clientId);
		// svcProvider and svcId travel as the svcProvider and tranData extras, while topsUrl,
		// clientId, serviceId and userId come from the init fields.
		intent.putExtra("svcProvider", svcProvider);
		intent.putExtra("siteId", serviceId);
		intent.putExtra("loginId", 	 userId);
		intent.putExtra("tranData", 	 svcId);
		intent.putExtra("", 	userDescription);
		// The pending request is registered while the Intent is built, so every launch through
		// here can be answered.
		intent.putExtra("response_key", 		createPendingRequest(saasRequestCode));
		intent.putExtra("proglayoutresid", 	 		progressResId);
		((Activity) appContext).startActivity(intent);
		Logger2.logMessage(AuthAssertion.xorText(""));

	}

    private void launchMainActivity(String requstPayload, int saasRequestCode) {
    	Logger2.logMessage(AuthAssertion.xorText(""));
    	String id = createPendingRequest(saasRequestCode);
		Intent intent = new Intent(appContext, OPMainActivity.class);
		intent.putExtra("", 5);
		intent.putExtra("", id);	//internal transaction id
		intent.putExtra("", 	progressResId);	//internal progressResId
		// The payload and server URL are handed over through static settings rather than extras,
		// and are set before the activity starts.
		DeviceSession.setClientId(requstPayload);
		ServerConfig.setBaseUrl(topsUrl);
		((Activity) appContext).startActivity(intent);
    	Logger2.logMessage(ResultCodeException.decodeString(""));
    }

    /** Starts a request with the given payload. */
    public int request(String payload, int requestCode) {
    	// 6028 is returned for a null or empty payload or a missing responseHandler; 1200 only
    	// after the activity was started.
    	int rtnValue = 6028;
    	Logger2.logMessage(ResultCodeException.decodeString(""));
    	if (payload != null && !payload.isEmpty()) {
    		if (responseHandler == null) {
    			Logger2.logMessage(ResultCodeException.decodeString(""));
    		} else {
    			requestPayload = payload;
    			launchMainActivity(requestPayload, requestCode);
    			Logger2.logMessage(AuthAssertion.xorText(""));
    			rtnValue = 1200;
    		}
    	} else {
    		Logger2.logMessage(AuthAssertion.xorText(""));
    	}
    	return rtnValue;
    }

    /** Starts a request from the data of a push message. */
    public int requestByPush(Bundle pushData, int requestCode) {
    	int rtnValue = 6028;
    	Logger2.logMessage(ResultCodeException.decodeString(""));
    	if (pushData == null) {
    		Logger2.logMessage(AuthAssertion.xorText(""));
    	} else if (responseHandler == null) {
    		Logger2.logMessage(ResultCodeException.decodeString(""));
    	} else {
    		// Both values are read from the push Bundle; topsUrl is overwritten for this and all
    		// later launches, even if the key is missing and the value is null.
    		requestPayload = pushData.getString("");
    		topsUrl = pushData.getString("");
    		launchMainActivity(requestPayload, requestCode);
    		Logger2.logMessage(AuthAssertion.xorText(""));
    		rtnValue = 1200;
    	}
    	return rtnValue;
    }

    /**
     * Sends the device info with the given push id to the server.
     * 
     * @param deviceToken
     *            ID assigned by the push provisioning service.
     */
    public void registrationPush(String deviceToken, int pushType) {
    	Logger2.logMessage(ResultCodeException.decodeString(""));
    	Logger2.logMessage(AuthAssertion.xorText("") + pushType);
    	// The assignment goes through this, but the field is static, so it changes pushType for
    	// every instance.
    	this.pushType 		         = pushType;
    	DeviceInfoUpdateContext context = new DeviceInfoUpdateContext();
    	context.init(appContext);
    	context.setPushId(deviceToken);
    	// The device info is built from appContext, given the push id and serialized to JSON.
    	String jsonString 				 = context.toJSON();
    	// The request is sent only for non-empty JSON; otherwise nothing is sent and the caller
    	// gets no signal.
    	if (jsonString != null && !jsonString.isEmpty()){
    		// The URL comes complete from ServerConfig, whereas the static RegistrationPush joins
    		// a caller's base URL to a path.
    		HttpRequester.sendRequest(appContext, ServerConfig.getDeviceBizRequestUrl(), "", jsonString, managerHandler);
    	}
    	Logger2.logMessage(ResultCodeException.decodeString(""));
    }
    
    /**
     * Sends the device info with an empty push id to the server.
     */
    public void updateDeviceInfo(int pushType) {
    	Logger2.logMessage(ResultCodeException.decodeString(""));
    	// Same as registrationPush with an empty push id.
    	registrationPush("", pushType);
    	Logger2.logMessage(AuthAssertion.xorText(""));
    }

    public String getServiceTranId() {
    	// Each call returns a new id, and the id is not registered as a pending request.
    	return new SecureIdGenerator().getLabel();
    }

    /** Sends the device info with an empty push id to the server at the given base url. */
    public static void UpdateDeviceInfo(Context context, Handler handler, int pushTypeArg, String baseUrl) {
    	Logger2.logMessage(ResultCodeException.decodeString(""));
    	// Delegates with an empty push id to RegistrationPush, which also replaces the shared
    	// static state.
    	RegistrationPush("", context, handler, pushTypeArg, baseUrl);
    	Logger2.logMessage(AuthAssertion.xorText(""));
    }
    
 /*
  * 	Sends the device info with the given push id to the server at the given base url.
  * 
  * @param deviceToken
  *            ID assigned by the push provisioning service.
  */  
 public static void RegistrationPush(String deviceToken,  Context context, Handler handler, int pushTypeArg, String baseUrl) {
 	Logger2.logMessage(AuthAssertion.xorText(""));
 	Logger2.logMessage(ResultCodeException.decodeString("") + pushTypeArg);
 	// These static fields are shared with every instance, so this call changes the context the
 	// instance methods later launch from.
 	appContext 		= context;
 	externalHandler = handler;
 	pushType 		= pushTypeArg;
 	DeviceInfoUpdateContext context1 = new DeviceInfoUpdateContext();
 	context1.init(appContext);
 	context1.setPushId(deviceToken);
 	String jsonString = context1.toJSON();
 	if (jsonString != null && !jsonString.isEmpty()){
 		// baseUrl is joined directly to the path with no separator added; the reply goes to the
 		// static resultHandler.
 		HttpRequester.sendRequest(appContext, baseUrl+ServerConfig.getDeviceBizRequestPath(), "", jsonString, resultHandler);
 	}
 	Logger2.logMessage(AuthAssertion.xorText(""));
 }
 
	/** 디바이스 ID 값을 가져온다. */
	public static String GetDeviceID(Context context) {
		Logger2.logMessage(ResultCodeException.decodeString(""));
		// Returns whatever DeviceSession holds or derives for this context.
		return DeviceSession.getCachedDeviceId(context);
	}
	
	public static String GetAppID(Context context) {
		Logger2.logMessage(ResultCodeException.decodeString(""));

		String AppID = null;
		
		try {
			// Any exception here, including a failed cast when context is not an Activity, is
			// swallowed, so the caller gets null.
			AppID = UAFFacetID.D((Activity) context);  
		} catch(Exception e) {
			
		}
		return AppID;
	}

	/** QR코드 scan 정보를 요청한다. */
	public int requestByQR(String queryString, int requestCode) {
		int rtnValue = 6028;
		Logger2.logMessage(ResultCodeException.decodeString(""));
		Logger2.logMessage(AuthAssertion.xorText("")+queryString);
		if (queryString == null || queryString.isEmpty()){
			// query string is empty
			Logger2.logMessage(ResultCodeException.decodeString(""));
		} else if (responseHandler!=null){
			try {
				// ResponseParser turns the query into a DeviceInfo; its deviceModel becomes the
				// payload and its deviceId becomes the server URL.
				DeviceInfo deviceInfo = ResponseParser.parseQuery(queryString);
				requestPayload = deviceInfo.deviceModel;
				topsUrl = deviceInfo.deviceId;
				launchMainActivity(requestPayload, requestCode);
			} catch (CodedException e) {
				Logger2.logMessage(ResultCodeException.decodeString("")+e.getMessage());
				// On a parse failure the exception's own error code is returned instead of 6028 or
				// 1200, and no activity starts.
				return e.getErrorCode();
			}
			Logger2.logMessage(AuthAssertion.xorText(""));
			rtnValue = RESULT_OK;
		} else {
			// responseHandler is null
			Logger2.logMessage(AuthAssertion.xorText(""));
		}
		return rtnValue;
	}

	/** Returns 6039 if a value is stored for the token, else 6040. */
	private int lookupToken(String token) {
		TokenReader reader = new TokenReader(appContext);
		Logger2.logMessage(AuthAssertion.xorText("") + token);
		String stored = reader.readToken(token);
		int rtnValue;
		// Any non-empty stored value counts as found (6039); null or empty gives 6040.
		if (stored != null && !stored.isEmpty() && stored.length() > 0) {
			rtnValue = 6039;
		} else {
			rtnValue = 6040;
		}
		Logger2.logMessage(ResultCodeException.decodeString("") + rtnValue);
		return rtnValue;
	}

	public int checkToken(String token) {
		try {
			// Null or empty input gives 6028 without touching storage; any exception from the
			// lookup becomes 6037.
			return token != null && token.length() > 0 ? lookupToken(token) : 6028;
		} catch (Exception e) {
			Logger2.logMessage(AuthAssertion.xorText("") + e.getMessage());
			return 6037;
		}
	}

	public int saveToken(String token, String value, int requestCode) {
		Logger2.logMessage(AuthAssertion.xorText(""));
		int rtnValue;
		if (token != null && token.length() > 0) {
			// An existing value is only logged; the save below overwrites it.
			if (lookupToken(token) == 6039) {
				Logger2.logMessage(ResultCodeException.decodeString(""));
			}
			TokenStore store = new TokenStore(appContext);
			// If the save fails, 6036 is returned and no init info is written and no activity
			// starts.
			if (!store.saveToken(token, value)) {
				Logger2.logMessage(AuthAssertion.xorText(""));
				rtnValue = 6036;
			} else {
				// The init info is stored with the token, using the current clientId, serviceId
				// and userId and the device identity from DeviceIdentity.collect.
				store.saveInitInfo(token, clientId, serviceId, userId, DeviceIdentity.collect(appContext));
				String tranId = new SecureIdGenerator().getLabel();
				Logger2.logMessage(ResultCodeException.decodeString("") + tranId);
				// The current token is set before the launch, and a new transaction id fills the
				// svcProvider slot of launchWithExtras.
				TokenStore.setCurrentToken(token);
				launchWithExtras(tranId, "", "", requestCode);
				Logger2.logMessage(AuthAssertion.xorText(""));
				rtnValue = 1200;
			}
		} else {
			rtnValue = 6028;
		}
		return rtnValue;
	}

	public int deleteToken(String token) {
		int rtnValue = 1200;
		if (token != null && !token.isEmpty()) {
			// The result of the delete is not checked, so any non-empty token returns 1200.
			new TokenStore(appContext).deleteToken(token);
			new TokenReader(appContext);
		} else {
			rtnValue = 6028;
		}
		return rtnValue;
	}

	public int getToken(String token, int requestCode) {
		// Stays 6040 when the token has no stored value; empty input gives 6028, and 1200 is
		// returned only after a launch.
		int rtnValue = 6040;
		Logger2.logMessage(ResultCodeException.decodeString(""));
		if (token != null && token.length() > 0) {
			if (lookupToken(token) == 6040) {
				Logger2.logMessage(AuthAssertion.xorText(""));
			} else {
				String tranId = new SecureIdGenerator().getLabel();
				Logger2.logMessage(ResultCodeException.decodeString("") + tranId);
				// As in saveToken, the current token is set before the screen starts, with a fresh
				// transaction id in the svcProvider slot.
				TokenStore.setCurrentToken(token);
				launchWithExtras(tranId, "", "", requestCode);
				Logger2.logMessage(AuthAssertion.xorText(""));
				rtnValue = 1200;
			}
		} else {
			rtnValue = 6028;
		}
		return rtnValue;
	}

	/** 로그 기록 여부를 설정한다. */
	public static void SetWriteableLog(boolean flag){
		// A static setting in ServerConfig, so it applies to every instance.
		ServerConfig.setLoggingEnabled(flag);
	}

	// 서버 인증서 체인 검증 사용 여부.
	public static void SetVerifyServerCertChain(boolean flag){
		// Passes the flag to ServerConfig.setSecureMode.
		ServerConfig.setSecureMode(flag);
	}
	
	public static void SetCheckSelfPermission(boolean flag) {
		// Passes the flag to ServerConfig.setBizEnabled.
		ServerConfig.setBizEnabled(flag);
	}

	/** 인증 취소 팝업창 보여주기 유무를 설정한다. */
	public static void EnableCancelPopup(boolean enable) {
	
		// Passes the flag to ServerConfig.setFidoEnabled.
		ServerConfig.setFidoEnabled(enable);

	}


}
