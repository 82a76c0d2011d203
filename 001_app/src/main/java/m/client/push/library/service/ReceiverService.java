/*
 * Runs the push client's HTTP requests to a receiver server on a background AsyncTask and passes a
 * result map to the subclass through taskCompleted. pushServiceTask chooses a private request
 * method by task number. Most of these methods first get an authorization key through getAuthKey
 * or getAuthKey2. That key is cached per PNSID in PushUtils variables and fetched from the server
 * only when none is stored. The method then POSTs form parameters, reads a JSON reply with a
 * HEADER and a BODY, and writes PSID, CUID and related values to storage. Result codes are "200"
 * for success, "300" for an IOException, "400" (in most methods) for a key failure and "600" for
 * other errors; server codes pass through, with checkHeader turning "0000" into "200". A "400" or
 * "40100" result makes pushServiceTask clear the stored key and re-run the same task once, counted
 * in the static retrycount.
 */
package m.client.push.library.service;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import m.client.push.library.PushManager;
import m.client.push.library.common.Logger;
import m.client.push.library.common.PushLog;
import m.client.push.library.common.PushServiceInfo;
import m.client.push.library.common.ReadMessageInfo;
import m.client.push.library.common.SendMessageInfo;
import m.client.push.library.network.PushNetworkManager;
import m.client.push.library.utils.DateUtils;
import m.client.push.library.utils.PushUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <PRE>
 * 통신부의 비지니스 로직을 처리한다... 푸시 서버에 요청하는 각종 HTTP요청들은 대부분 이곳에서 처리되며
 * 모두 비동기 형태로 구현
 * 
 * </PRE>
 */
public abstract class ReceiverService {
	
	/**
	 * Tag for the android Log and PushLog calls in this class.
	 */
	private static final String TAG = ReceiverService.class.getSimpleName();

	/**
	 * Static, so one counter is shared by every instance and every task. pushServiceTask raises it
	 * to 1 when it starts a re-run after a "400" or "40100" result. The re-run then sees 1, skips
	 * the retry test, and resets it to 0 whatever its own result. This limits each failing chain
	 * to one extra attempt.
	 */
	static int retrycount = 0;

	// Server Retry Count
    private final int MAX_ATTEMPTS = 2;

    // Server Sleep Default Value
    private final int BACKOFF_MILLI_SECONDS = 2000;

    // Server Sleep Value
    private final Random random = new Random();

    /**
     * Holds the key from the most recent getAuthKey or getAuthKey2 call made by a request method.
     * It is sent as the AUTHKEY parameter and is exposed through getAuthKey() and setAuthKey.
     * Tasks started on the same instance overwrite one another's value.
     */
    private String mAuthKey = "";
	
	/*
	 * Common Task Type mPushServiceTask Field taskNo Value
	 */
	public final int IS_REGISTERED_SERVICE = 0;
	/**
	 * These final ints are set from literals, so they are compile-time constants. That lets the
	 * switch in pushServiceTask use them as case labels. The value passed as taskNo picks the
	 * request, and the obj argument must have the type that request casts to.
	 */
	public final int REGISTER_PUSHSERVICE = 1;
	/**
	 * obj is a PushServiceInfo whose getOldPsid holds the PSID to delete and whose getPsid holds
	 * the one to register.
	 */
	public final int UPDATE_PUSHSERVICE = 2;
	public final int UNREG_PUSHSERVICE = 3;
	public final int REGISTER_USER = 4;
	public final int UNREGISTER_USER = 5;
	/**
	 * This task and READ_MSG_ACK cast obj to ReadMessageInfo and send no AUTHKEY.
	 */
	public final int SENT_MSG_ACK = 6;
	public final int READ_MSG_ACK = 7;
	/**
	 * Casts obj to SendMessageInfo.
	 */
	public final int SEND_MESSAGE = 8;
	/**
	 * Ignores obj; everything is read from storage.
	 */
	public final int GET_SERVER_CONFIG = 9;
	/**
	 * This task and UNREG_GROUP cast obj to a String group name.
	 */
	public final int REG_GROUP = 10;
	public final int UNREG_GROUP = 11;
	/**
	 * Makes no request; the task reports RESULT_CODE "200" with RESULT_MSG "SUCCESS".
	 */
	public final int REGISTERED_PUSHSERVICE = 12;
	/**
	 * The only task that uses getAuthKey2, which prefixes the CUID instead of replacing it when
	 * there is no PSID.
	 */
	public final int REGISTER_SERVICE_AND_USER = 13;
	/**
	 * This task and REQ_APPALIVE cast obj to an org.json JSONObject.
	 */
	public final int INITBADGENO = 14;
	public final int REQ_APPALIVE = 15;

	/**
	 * Refers to the most recently created task. onPostExecute sets it back to null. Because a
	 * re-run is created from doInBackground, the field can already point at the newer task by
	 * then.
	 */
	private AsyncTask<Void, Void, Void> mPushServiceTask;

	/**
	 * 요청 종류별 작업을 비동기로 처리
	 *
	 * @param context
	 * @param obj
	 * @param taskNo
	 */
	protected void pushServiceTask(final Context context, final Object obj,
			final int taskNo) {

		// The fields below are per-task state. doInBackground writes them on the worker thread and
		// onPostExecute reads them on the main thread afterwards.
		mPushServiceTask = new AsyncTask<Void, Void, Void>() {

			// Starts as "200", so a task whose method left resultMap null does not count as a
			// retryable failure.
			String resultCode = "200";
			String resultMsg = "";
			// Stays null if the task number is unknown, if the called method throws before
			// returning, or if getConfigFromServer returns null.
			Map<String, String> resultMap = null;
			// Set when this task has queued its own re-run. onPostExecute then skips taskCompleted
			// so that the caller receives a single result, from the re-run.
			boolean rerunStarted = false;

			@Override
			protected Void doInBackground(Void... params) {

				// An exception thrown in the dispatch, such as a ClassCastException when obj has
				// the wrong type, is only logged. resultMap then keeps its earlier value, usually
				// null.
				try {

					switch (taskNo) {
					// A success code is "200" after checkHeader or a raw "0000". With that code,
					// ISREGISTER "N" leads to a fresh registration with an emptied CUID.
					// ISREGISTER "C" is turned into "500", which the retry test ignores. Any other
					// ISREGISTER value returns the check result unchanged.
					case IS_REGISTERED_SERVICE: // 1. 푸시서비스 등록여부 조사
						resultMap = checkOnPushService(context, obj);
						if(resultMap.get("RESULT_CODE").equals("200")|| 
								resultMap.get("RESULT_CODE").equals("0000")) {
							
							if (resultMap.get("ISREGISTER").equals("N")) {

								Logger.e("is register : N ==> re register push service");
								// Clears the CUID on the caller's own object, so a later re-run or
								// reuse of obj sees the empty CUID. regPushService then sends
								// GUEST.
								PushServiceInfo pushServiceInfo = ((PushServiceInfo)obj);
								pushServiceInfo.setCuid("");
								resultMap = regPushService(context, pushServiceInfo);
								
							}else if(resultMap.get("ISREGISTER").equals("C")) {
								Logger.w("\uc0ac\uc6a9\uc790 \uc7ac\ub4f1\ub85d \ud544\uc694 ");
								// Logs a fixed warning string.
								resultMap.put("RESULT_CODE", "500");
							}
							
						}
						break;
					case REGISTER_PUSHSERVICE: // 2. 푸시서비스 등록
						Logger.i("REGISTER_PUSHSERVICE");
						resultMap = regPushService(context, obj);
						break;
					// The PSID fields are swapped in place. The old PSID is unregistered first,
					// then the new PSID is restored and registered. The unregister result is
					// discarded, so registration goes ahead even when the delete failed.
					case UPDATE_PUSHSERVICE:
						PushServiceInfo pushServiceInfo = ((PushServiceInfo)obj);
						String regPsid = pushServiceInfo.getPsid();
						pushServiceInfo.setPsid(pushServiceInfo.getOldPsid());
						unregPushService(context, pushServiceInfo);
						pushServiceInfo.setPsid(regPsid);
						// 기존 정보 삭제 후 신규 정보 등록
						resultMap = regPushService(context, pushServiceInfo);
						break;
					case UNREG_PUSHSERVICE: // 3. 푸시서비스 해제
						resultMap = unregPushService(context, obj);
						break;
					case REGISTER_USER: // 4. 푸시 사용자 등록
						resultMap = regPushUser(context, obj);
						break;
					case UNREGISTER_USER: // 5. 푸시 사용자 해제
						resultMap = unregPushUser(context, obj);
						break;
					case SENT_MSG_ACK: // 6. 메시지 수신 확인
						resultMap = sentMsgAck(context, obj);
						break;
					case READ_MSG_ACK: // 7. 메시지 읽기 확인
						resultMap = readMsgAck(context, obj);
						break;
					case SEND_MESSAGE: // 8. 메시지 전송하기 ( Topic 사용시 )
						resultMap = sendMsg(context, obj);
						break;
					case GET_SERVER_CONFIG: // 9. 서버 config 값 수신하기
						resultMap = getConfigFromServer(context);
						break;
					case REG_GROUP: // 10. 그룹 등록
						resultMap = regGroup(context, obj);
						break;
					case UNREG_GROUP: // 11. 그룹 해제
						resultMap = unregGroup(context, obj);
						break;
					// This is a new task, so resultMap is still null here and a fresh map is
					// created before the success values are written.
					case REGISTERED_PUSHSERVICE:
						if (resultMap == null) {
							resultMap = new HashMap<String, String>();
						}
						resultMap.put("RESULT_CODE", "200");
						resultMap.put("RESULT_MSG", "SUCCESS");
						break;
					case REGISTER_SERVICE_AND_USER: // 13. 푸시서비스 등록, 사용자 등록
						resultMap = regServiceAndUser(context, obj);
						break;
					case INITBADGENO: // 14. badge count 초기화
						resultMap = initBadgeNo(context, obj);
						break;
					case REQ_APPALIVE: // 15. 실행중인 앱인지 확인 요청시
						resultMap = reqAppAlive(context, obj);
						break;
					// An unknown number is logged and leaves resultMap null, so onPostExecute
					// reports an empty map.
					default:
						Logger.e(":::::::::::::" +taskNo);
						break;
					}

				} catch (Exception e) {
					// Any failure is logged with the same fixed text whatever its cause. The
					// result code stays as the method last set it, or "200" when no map came back.
					Logger.e("error : network fail");
				}

				// Copies the code and message for the retry test. When resultMap is null, the
				// defaults "200" and "" remain.
				if (resultMap != null) {
					resultCode = resultMap.get("RESULT_CODE");
					resultMsg = resultMap.get("RESULT_MSG");
				}

				// Worked example: a first run with retrycount 0 gets "40100". It clears the key,
				// queues a new task with the same context, obj and taskNo, sets rerunStarted, and
				// raises retrycount to 1. The re-run finds retrycount 1, goes to the else branch
				// and resets it to 0, so its own "400" would be reported rather than retried.
				if (retrycount < 1) {
					if (resultCode != null && (resultCode.equals("400") || (resultCode.equals("40100")))) {
						
						// Only a PushServiceInfo carries a PNSID. For other request objects, and
						// when the PNSID is null, both cached keys are cleared.
						PushServiceInfo pushServiceInfo = (obj instanceof PushServiceInfo) ? (PushServiceInfo)obj : null;
						//등록 또는 연결 시 관련 AUTHKEY 제거
						if(pushServiceInfo != null && pushServiceInfo.getPnsid() != null) {
							// Picks the storage slot the same way getAuthKey does: "GCM" selects
							// GCM_AUTHKEY, and any other PNSID selects UPNS_AUTHKEY.
							String AUTHKEY_TYPE = pushServiceInfo.getPnsid().equals("GCM") ? "GCM_AUTHKEY" : "UPNS_AUTHKEY";
							PushUtils.setVariable(context, AUTHKEY_TYPE, "");
						}else {
							PushUtils.setVariable(context, "GCM_AUTHKEY", "");
							PushUtils.setVariable(context, "UPNS_AUTHKEY", "");
						}
						// Starts a new AsyncTask with the same arguments. obj may already have
						// been changed by this run, for example the CUID cleared when the service
						// check found the device unregistered.
						pushServiceTask(context, obj, taskNo);
						rerunStarted = true;
						retrycount++;
					}
				} else {
					// Reached by the re-run, or by any task finishing while the shared counter is
					// non-zero.
					retrycount = 0;
				}

				return null;
			}

			// Runs on the main thread after doInBackground returns.
			@Override
			protected void onPostExecute(Void result) {

				// A result that started a re-run in doInBackground never reaches taskCompleted;
				// that re-run is the task that reports.
				if (rerunStarted) {
					// The queued re-run will call taskCompleted. This task only clears the field.
					mPushServiceTask = null;
				} else {

					// taskCompleted receives an empty map rather than null when no request method
					// produced a result.
					if (resultMap == null) {
						resultMap = new HashMap<String, String>();
					}
					taskCompleted(resultMap);
					mPushServiceTask = null;
				}
			}
		};

		// The three Void arguments are not used by doInBackground.
		mPushServiceTask.execute(null, null, null);
	}
	
	/**
	 * 인증키 요청 - 저장된 인증키가 없을 때만 서버에 요청한다.
	 *
	 * @throws Exception 인증키 요청 실패 시
	 */
	private String getAuthKey(Context context, String cuid, String psid,
			String receiverServerUrl, String pnsid) throws Exception {
		
		// The receiver URL is used as a plain prefix; the endpoint name is appended with no
		// separator added.
		String serverUrl = receiverServerUrl + "asking_authorization.ctl";
		// The CUID sent depends on the PSID. With no PSID it is the fixed "TMP0GUEST" whatever
		// cuid holds. With a PSID, a null or blank cuid becomes "GUEST". Example: psid "" and cuid
		// "user1" send "TMP0GUEST"; psid "abc" and cuid "  " send "GUEST".
		if(TextUtils.isEmpty(psid)) {
			cuid = "TMP0GUEST";
		}else {
			
			if(cuid == null || cuid.trim().equals(""))
				cuid = "GUEST";
		}
		
		cuid = TextUtils.isEmpty(cuid) ? "GUEST" : cuid;
		Map<String, String> params = new HashMap<String, String>();
		params.put("CUID", cuid);
		params.put("PSID", psid);
		params.put("APP_ID", PushUtils.getAppId(context));
		
		//authkey 는 pnsid에 따라 다른 곳에 저장.
		String AUTHKEY_TYPE = "UPNS_AUTHKEY";
		// pnsid must not be null. "GCM" uses the GCM slot, and any other value, including "", uses
		// the UPNS slot.
		if(pnsid.equals("GCM")) {
			AUTHKEY_TYPE = "GCM_AUTHKEY";
		}
		
		// A stored key is returned as is without a request. The server is asked only when the slot
		// holds null or "".
		String _authKey = PushUtils.getVariable(context, AUTHKEY_TYPE, "");
		
		try {

			if (_authKey == null || _authKey.equals("")) {
				
				PushNetworkManager mNetworkManager = new PushNetworkManager();
				
				// 키 서버 타임아웃 설정
				int timeout = PushUtils.getIntFromStorage("KEY_RECEIVER_SERVER_TIMEOUT", context, 10000);
				mNetworkManager.setTimeout(timeout);
				
				String resStr = mNetworkManager.post(serverUrl, params);
				
				// The reply must be a JSON object with a HEADER object and a BODY array. BODY's
				// first element is read before the header check, so a reply with an empty BODY
				// throws even when it reports an error.
				JsonObject jsonRootObj = new JsonParser().parse(resStr)
						.getAsJsonObject();
				JsonObject jsonHeadObj = jsonRootObj.getAsJsonObject("HEADER");
				JsonObject jsonBodyObj = jsonRootObj.getAsJsonArray("BODY").get(0).getAsJsonObject();
				
				// /* 결과 HEADER 부분 */
				if (!jsonHeadObj.get("RESULT_CODE").getAsString().equals("0000")) {
					
					PushUtils.setVariable(context, AUTHKEY_TYPE, "");
					throw new Exception(jsonHeadObj.get("RESULT_BODY")	.getAsString());
				}
				
				// The stored copy is the string as received; the returned copy is trimmed.
				PushUtils.setVariable(context, AUTHKEY_TYPE, jsonBodyObj.get("AUTHKEY").getAsString());
				_authKey = jsonBodyObj.get("AUTHKEY").getAsString().trim();
			}
		} catch (Exception e) {
			
			// A parse error, a network error or the header failure above ends here. The slot is
			// cleared, and the error is rethrown as a plain Exception carrying only the message,
			// which callers put into RESULT_MSG.
			PushUtils.setVariable(context, AUTHKEY_TYPE, "");
			throw new Exception(e.getMessage());
		}

		return _authKey;

	}
	
	/** PSID가 없으면 CUID 앞에 임시 접두어를 붙여 인증키를 요청한다. **/
	private String getAuthKey2(Context context, String cuid, String psid,
			String receiverServerUrl, String pnsid) throws Exception {
		
		String serverUrl = receiverServerUrl + "asking_authorization.ctl";
		if(TextUtils.isEmpty(psid)) {
			// Unlike getAuthKey, a missing PSID keeps the caller's CUID behind the prefix. "user1"
			// is sent as "TMP0user1", and a null cuid becomes "TMP0null" through string
			// concatenation.
			cuid = "TMP0"+cuid;
		}else {
			
			if(cuid == null || cuid.trim().equals(""))
				cuid = "GUEST";
		}
		cuid = TextUtils.isEmpty(cuid) ? "GUEST" : cuid;
		Map<String, String> params = new HashMap<String, String>();
		params.put("CUID", cuid);
		params.put("PSID", psid);
		params.put("APP_ID", PushUtils.getAppId(context));
		
		//authkey 는 pnsid에 따라 다른 곳에 저장.
		String AUTHKEY_TYPE = "UPNS_AUTHKEY";
		if(pnsid.equals("GCM")) {
			AUTHKEY_TYPE = "GCM_AUTHKEY";
		}
		
		// From here the flow matches getAuthKey and uses the same storage slots. A key cached by
		// either method is therefore reused by the other.
		String _authKey = PushUtils.getVariable(context, AUTHKEY_TYPE, "");
		
		try {
			if (_authKey == null || _authKey.equals("")) {
				
				PushNetworkManager mNetworkManager = new PushNetworkManager();
				
				// 키 서버 타임아웃 설정
				int timeout = PushUtils.getIntFromStorage("KEY_RECEIVER_SERVER_TIMEOUT", context, 10000);
				mNetworkManager.setTimeout(timeout);
				
				String resStr = mNetworkManager.post(serverUrl, params);
				
				JsonObject jsonRootObj = new JsonParser().parse(resStr)
						.getAsJsonObject();
				JsonObject jsonHeadObj = jsonRootObj.getAsJsonObject("HEADER");
				JsonObject jsonBodyObj = jsonRootObj.getAsJsonArray("BODY").get(0).getAsJsonObject();
				
				// /* 결과 HEADER 부분 */
				if (!jsonHeadObj.get("RESULT_CODE").getAsString().equals("0000")) {
					
					PushUtils.setVariable(context, AUTHKEY_TYPE, "");
					throw new Exception(jsonHeadObj.get("RESULT_BODY")	.getAsString());
				}
				
				PushUtils.setVariable(context, AUTHKEY_TYPE, jsonBodyObj.get("AUTHKEY").getAsString());
				_authKey = jsonBodyObj.get("AUTHKEY").getAsString().trim();
			}
		} catch (Exception e) {
			
			PushUtils.setVariable(context, AUTHKEY_TYPE, "");
			throw new Exception(e.getMessage());
		}

		return _authKey;

	}
	
	/**
	 * 푸시 서비스 등록여부 확인
	 *
	 * @return
	 */
	private Map<String, String> checkOnPushService(Context context, Object obj) {

		// The result starts as success with ISREGISTER "Y". The steps below overwrite these values
		// on a key failure, a server error or an exception.
		String resultCode = "200";		String resultMsg = "SUCCESS";		com.google.gson.JsonArray jsonBody = null;		JsonObject jsonHead = null;		PushNetworkManager mNetworkManager = null;
		PushServiceInfo pushServiceInfo = ((PushServiceInfo) obj);
		// Uses the info object's URL directly, whereas registration prefers the stored
		// RECEIVER_SERVER_URL.
		String serverUrl = pushServiceInfo.getReceivertServerUrl() + "rcv_get_service.ctl";
		Map<String, String> resultMap = new HashMap<String, String>();

		resultMap.put("RESULT_CODE", resultCode);
		resultMap.put("RESULT_MSG", resultMsg);
		resultMap.put("ISREGISTER", "Y");

		try {
			// On failure the method returns "400" before any request, and pushServiceTask answers
			// that with a key reset and a single re-run.
			mAuthKey = getAuthKey(context, pushServiceInfo.getCuid(), pushServiceInfo.getPsid(), pushServiceInfo.getReceivertServerUrl(), pushServiceInfo.getPnsid());
		} catch (Exception e) {
			// 예외 발생 시 400번(인증키 수신 오류) 결과 리턴
			resultMap.put("RESULT_CODE", "400");
			resultMap.put("RESULT_MSG", "\uc778\uc99d\ud0a4 \uc624\ub958: " + e.getMessage());
			return resultMap;
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("AUTHKEY", mAuthKey);
		params.put("PSID", pushServiceInfo.getPsid());
		params.put("APP_ID", pushServiceInfo.getAppId());
		params.put("CUID", pushServiceInfo.getCuid());
		params.put("DEVICE_ID", pushServiceInfo.getDeviceId());
		params.put("DEVICE_TYPE", pushServiceInfo.getDeviceType());
		params.put("PNSID", pushServiceInfo.getPnsid());
		params.put("PHONENUM", pushServiceInfo.getPhoneNum());
		// If reading the model, SDK level or app version throws, those three are set to UNKNOWN.
		// APNS_MODE is put last, so in that case it is absent.
		try {
			params.put("DEVICE_MD", Build.MODEL);
			params.put("OS_VER", String.valueOf(Build.VERSION.SDK_INT));
			params.put("APP_VER", PushUtils.getApplictionVersion(context));
			params.put("APNS_MODE", "UNKNOWN");
		} catch (Exception e1) {
			params.put("DEVICE_MD", "UNKNOWN");
			params.put("OS_VER", "UNKNOWN");
			params.put("APP_VER", "UNKNOWN");
		}

		try {

			mNetworkManager = new PushNetworkManager();

			// CHECK ON SERVICE TIMEOUT SETTING
			int timeout = PushUtils.getIntFromStorage("KEY_RECEIVER_SERVER_TIMEOUT", context, 10000);
			mNetworkManager.setTimeout(timeout);

			String returnStr = mNetworkManager.post(serverUrl, params);

			// Writes the header code into resultMap, with "0000" becoming "200". A non-JSON reply
			// throws here and is reported as "600".
			checkHeader(returnStr, resultMap);

			JsonObject jsonRoot = new JsonParser().parse(returnStr).getAsJsonObject();
			jsonHead = jsonRoot.getAsJsonObject("HEADER");
			jsonBody = jsonRoot.getAsJsonArray("BODY");

			DateUtils dateUtil = new DateUtils();
			// ISREGISTERED decides what is stored. "Y" and "C" keep the PSID and write the first
			// eight characters of getCurrentTime2() under the key "0". Any other value clears both
			// and reports ISREGISTER "N".
			if (jsonHead.get("RESULT_CODE").getAsString().trim().equals("0000")) {

				JsonObject jsonBodyObj = jsonBody.get(0).getAsJsonObject();

				if (jsonBodyObj.get("ISREGISTERED").getAsString().equals("Y")) {
					String psid = pushServiceInfo.getPsid();
					// With no PSID in the request, the PSID already stored for this PNSID is
					// written back.
					if(TextUtils.isEmpty(psid)) {
						psid = PushUtils.getStringFromStorage("UPNS_PSID", context);
						if(pushServiceInfo.getPnsid().equals("GCM")) 
							psid = PushUtils.getStringFromStorage("GCM_PSID", context);
					}
					if(pushServiceInfo.getPnsid().equals("GCM")) {
						PushUtils.setStringToStorage("0", dateUtil.getCurrentTime2().substring(0, 8), context);
						PushUtils.setStringToStorage("GCM_PSID", psid, context);
					}else {
						PushUtils.setStringToStorage("0", dateUtil.getCurrentTime2().substring(0, 8), context);
						PushUtils.setStringToStorage("UPNS_PSID", psid, context);
					}
				} else if(jsonBodyObj.get("ISREGISTERED").getAsString().equals("C")) {
					String psid = pushServiceInfo.getPsid();
					if(TextUtils.isEmpty(psid)) {
						psid = PushUtils.getStringFromStorage("UPNS_PSID", context);
						if(pushServiceInfo.getPnsid().equals("GCM")) 
							psid = PushUtils.getStringFromStorage("GCM_PSID", context);
					}
					if(pushServiceInfo.getPnsid().equals("GCM")) {
						PushUtils.setStringToStorage("0", dateUtil.getCurrentTime2().substring(0, 8), context);
						PushUtils.setStringToStorage("GCM_PSID", psid, context);
					}else {
						PushUtils.setStringToStorage("0", dateUtil.getCurrentTime2().substring(0, 8), context);
						PushUtils.setStringToStorage("UPNS_PSID", psid, context);
					}
					
					resultMap.put("ISREGISTER", "C");
				}else {
					
					// 미등록 상태이면 저장된 정보 초기화
					if(pushServiceInfo.getPnsid().equals("GCM")) {
						// An unregistered device resets the "0" entry to "0" and empties the PSID
						// slot of its PNSID.
						PushUtils.setStringToStorage("0", "0", context);
						PushUtils.setStringToStorage("GCM_PSID", "", context);
					}else {
						PushUtils.setStringToStorage("0", "0", context);
						PushUtils.setStringToStorage("UPNS_PSID", "", context);
					}
					resultMap.put("ISREGISTER", "N");
				}
			} else {
				// The server's code and RESULT_BODY pass through, and ISREGISTER stays at "Y".
				resultMap.put("RESULT_CODE", jsonHead.get("RESULT_CODE").getAsString());
				resultMap.put("RESULT_MSG", jsonHead.get("RESULT_BODY").getAsString());
			}

		} catch (IOException e) {
			// A network failure gives "300". Other failures, such as a missing ISREGISTERED field
			// or an empty BODY, give "600". Both override the code checkHeader wrote.
			resultMap.put("RESULT_CODE", "300");
			resultMap.put("RESULT_MSG", e.getMessage());
		} catch (Exception e) {
			resultMap.put("RESULT_CODE", "600");
			resultMap.put("RESULT_MSG", e.getMessage());
		}

		return resultMap;
	}

	/**
	 * 푸시 서비스 등록
	 *
	 * @param context
	 * @return
	 */
	private Map<String, String> regPushService(Context context, Object obj) {

		String resultCode = "200";
		String resultMsg = "SUCCESS";
		Map<String, String> resultMap = new HashMap<String, String>();
		Map<String, String> params = null;
		PushNetworkManager mNetworkManager;

		PushServiceInfo pushServiceInfo = (PushServiceInfo) obj;

		resultMap.put("RESULT_CODE", resultCode);
		resultMap.put("RESULT_MSG", resultMsg);

		// regID
		String regId = pushServiceInfo.getPsid();

		Log.i(TAG, "registering device (regId = " + regId + ")");

		// A saved RECEIVER_SERVER_URL wins; the info object's URL is used only when nothing is
		// saved.
		String receiverServerUrl = PushUtils.getStringFromStorage("RECEIVER_SERVER_URL", context, pushServiceInfo.getReceivertServerUrl());
		String regServiceUrl = receiverServerUrl + "rcv_register_service.ctl";

		// CUID
		String cuid = pushServiceInfo.getCuid();
		// Either an empty CUID or an empty PSID makes the request go out as GUEST. For example,
		// cuid "user1" with psid "" sends GUEST, and getAuthKey then sends "TMP0GUEST" for the
		// key.
		if(TextUtils.isEmpty(cuid) || TextUtils.isEmpty(pushServiceInfo.getPsid())) {
			cuid = "GUEST";
		}

		try {
			mAuthKey = getAuthKey(context, cuid, pushServiceInfo.getPsid(), 
					receiverServerUrl, 
					pushServiceInfo.getPnsid());
		} catch (Exception e) {
			// 예외 발생 시 400번(인증키 수신 오류) 결과 리턴
			resultMap.put("RESULT_CODE", "400");
			resultMap.put("RESULT_MSG", "\uc778\uc99d\ud0a4 \uc624\ub958: " + e.getMessage());
			return resultMap;
		}

		// A request is sent for GCM, or for any PNSID with no PSID yet. Other cases skip the
		// server: the else branch reports success with the current key and starts the push
		// service.
		if(pushServiceInfo.getPnsid().equals("GCM") || pushServiceInfo.getPsid() == null || pushServiceInfo.getPsid().equals("")) {
			params = new HashMap<String, String>();
			params.put("AUTHKEY", mAuthKey);
			params.put("APP_ID", pushServiceInfo.getAppId());
			params.put("CUID", cuid);
			params.put("DEVICE_ID", pushServiceInfo.getDeviceId());
			params.put("DEVICE_TYPE", pushServiceInfo.getDeviceType());
			params.put("PNSID", pushServiceInfo.getPnsid());
			params.put("PSID", pushServiceInfo.getPsid());
			params.put("PHONENUM", pushServiceInfo.getPhoneNum());
			params.put("CNAME", pushServiceInfo.getCname());
			// If reading the model, SDK level or app version throws, the three values become
			// UNKNOWN.
			try {
				params.put("DEVICE_MD", Build.MODEL);
				params.put("OS_VER", String.valueOf(Build.VERSION.SDK_INT));
				params.put("APP_VER", PushUtils.getApplictionVersion(context));
			} catch (Exception e1) {
				params.put("DEVICE_MD", "UNKNOWN");
				params.put("OS_VER", "UNKNOWN");
				params.put("APP_VER", "UNKNOWN");
			}
			// 등록 요청은 실패 시 backoff 후 재시도한다.
			long backoff = BACKOFF_MILLI_SECONDS + random.nextInt(1000);
			// Any parsed reply, success or server error, ends the loop. Only an exception, such as
			// a network error or a malformed reply, leads to another attempt.
			for (int i = 1; i <= MAX_ATTEMPTS; i++) {
				try {
					mNetworkManager = new PushNetworkManager();
					int timeout = PushUtils.getIntFromStorage("KEY_RECEIVER_SERVER_TIMEOUT", context, 10000);
					mNetworkManager.setTimeout(timeout);

					String resStr = null;
					resStr = mNetworkManager.post(regServiceUrl, params);

					Log.d(TAG, "#### \ud478\uc26c\uc11c\ube44\uc2a4 \ub4f1\ub85d \uc694\uccad \uc751\ub2f5\uac12:"+resStr);
					// Sets RESULT_CODE from the header before the body is read. A success reply
					// therefore reaches the "0000" branch with "200" already recorded.
					checkHeader(resStr, resultMap);

					JsonObject jsonRoot = new JsonParser().parse(resStr).getAsJsonObject();
					JsonObject jsonHead = jsonRoot.getAsJsonObject("HEADER");
					JsonArray jsonBody = jsonRoot.getAsJsonArray("BODY");

					if (jsonHead.get("RESULT_CODE").getAsString().trim().equals("0000")) {

						// A success body must contain AUTHKEY and PSID, or the attempt throws and
						// is retried.
						JsonObject bodyObject = jsonBody.get(0).getAsJsonObject();
						String receiverAuthKey = bodyObject.get("AUTHKEY").getAsString();
						String psid = bodyObject.get("PSID").getAsString();

						DateUtils dateUtil = new DateUtils();
						// GCM stores the PSID from the info object, while UPNS and UPNC store the
						// PSID the server returned. Any other PNSID stores neither but still
						// reports success.
						if(pushServiceInfo.getPnsid().equals("GCM")) {
							PushUtils.setStringToStorage("GCM_PSID", pushServiceInfo.getPsid(), context);
							PushUtils.setStringToStorage("0", dateUtil.getCurrentTime2().substring(0, 8), context);
						}else if(pushServiceInfo.getPnsid().equals("UPNS") 
								|| pushServiceInfo.getPnsid().equals("UPNC")) {
							PushUtils.setStringToStorage("UPNS_PSID", psid, context.getApplicationContext());
							PushUtils.setStringToStorage("0", dateUtil.getCurrentTime2().substring(0, 8), context);
							
							// UPNSIP and PORT are optional. The log line shows "null" for
							// whichever is missing.
							String upns_ip = null;
							String upns_port = null;
							if(bodyObject.has("UPNSIP")) {
								upns_ip = bodyObject.get("UPNSIP").getAsString();
							}
							if(bodyObject.has("PORT")) {
								upns_port = bodyObject.get("PORT").getAsString();
							}
							PushLog.i("UPNS IP", "tcp://"+upns_ip+":"+upns_port);
							Log.i("UPNS IP", "tcp://"+upns_ip+":"+upns_port);
							
							if(upns_ip != null && upns_port != null) {
								
								String url = PushUtils.getStringFromStorage("UPNS_SERVER_URL", context, null);
								String newUrl = "tcp://" + upns_ip + ":" + upns_port;
								
								PushUtils.setStringToStorage("UPNS_SERVER_URL", "tcp://"
										+ upns_ip + ":"
										+ upns_port, context);
								
								if(url == null || !url.equals(newUrl))
									PushManager.getInstance().stopPushService(context);
								PushManager.getInstance().startPushService(context);
							}
						}

						// The stored CUID becomes GUEST whatever CUID the request carried.
						PushUtils.setStringToStorage("CUID", "GUEST",
								context.getApplicationContext());
						
						resultMap.put("RESULT_CODE", "200");
						resultMap.put("RESULT_MSG", "SUCCESS");
						// The returned AUTHKEY is the one in the registration reply, not the key
						// used to make the request.
						resultMap.put("AUTHKEY", receiverAuthKey);

					} else {
						// The server's own code and RESULT_BODY are reported and no retry follows.
						resultMap.put("RESULT_CODE", jsonHead.get("RESULT_CODE").getAsString());
						resultMap.put("RESULT_MSG", jsonHead.get("RESULT_BODY").getAsString());
					}
					break;
				} catch (Exception e) {
					// When the last attempt fails, the result is "600" with a fixed message
					// string.
					if (i == MAX_ATTEMPTS) {
						resultMap.put("RESULT_CODE", "600");
						resultMap.put("RESULT_MSG", "\ud478\uc2dc \ub4f1\ub85d \uc624\ub958\uac00 \ubc1c\uc0dd");
						break;
					}
					try {
						Thread.sleep(backoff);
					} catch (InterruptedException e2) {
						// The interrupt flag is restored and "600" is recorded, but the loop goes
						// on to the next attempt. If that attempt gets a reply, the "600" is
						// overwritten.
						Thread.currentThread().interrupt();
						resultMap.put("RESULT_CODE", "600");
						resultMap.put("RESULT_MSG", "\ud478\uc2dc \ub4f1\ub85d \uc624\ub958\uac00 \ubc1c\uc0dd");
					}
					backoff *= 2;
				}
			}
			
			//인증키는 유효기간이 없기 때문에 등록 후 삭제한다.
			PushUtils.setVariable(context, (pushServiceInfo.getPnsid().equals("GCM") ? "GCM_AUTHKEY" : "UPNS_AUTHKEY"), "");
			
		} else {
			// No request is made. The key fetched above, possibly from the cache, is returned as
			// AUTHKEY.
			resultMap.put("RESULT_CODE", "200");
			resultMap.put("RESULT_MSG", "SUCCESS");
			resultMap.put("AUTHKEY", mAuthKey);
			PushManager.getInstance().startPushService(context);
		}

		return resultMap;
	}
	
	/**
	 * 푸시 서비스 등록 + 사용자 등록
	 *
	 * @param context
	 * @return
	 */
	private Map<String, String> regServiceAndUser(Context context, Object obj) {
		
		// Registers the service and the user in one request, with the same result handling as
		// regPushService but without the server-address step.
		PushServiceInfo pushServiceInfo = (PushServiceInfo) obj;
		Map<String, String> resultMap = new HashMap<String, String>();
		Map<String, String> params = null;
		PushNetworkManager mNetworkManager;
		
		resultMap.put("RESULT_CODE", "200");
		resultMap.put("RESULT_MSG", "SUCCESS");
		
		// A saved RECEIVER_SERVER_URL wins over the info object's URL.
		String receiverServerUrl = PushUtils.getStringFromStorage("RECEIVER_SERVER_URL", context, pushServiceInfo.getReceivertServerUrl());
		String regServiceUrl = receiverServerUrl + "rcv_register_service_and_user.ctl";

		try {
			// getAuthKey2 keeps the real CUID when there is no PSID, sending "TMP0" plus the CUID.
			mAuthKey = getAuthKey2(context, pushServiceInfo.getCuid(), pushServiceInfo.getPsid() , 
					receiverServerUrl, 
					pushServiceInfo.getPnsid());
		} catch (Exception e) {
			// 예외 발생 시 400번(인증키 수신 오류) 결과 리턴
			resultMap.put("RESULT_CODE", "400");
			resultMap.put("RESULT_MSG", "\uc778\uc99d\ud0a4 \uc624\ub958\uac00 \ubc1c\uc0dd: " + e.getMessage());
			return resultMap;
		}
		
		params = new HashMap<String, String>();
		params.put("AUTHKEY", mAuthKey);
		params.put("APP_ID", pushServiceInfo.getAppId());
		//한글이 송신 시 URLEncoder.encode() 처리.
		try {
			// URLEncoder.encode throws a NullPointerException on a null value. Both fields then
			// fall back to their raw values, which also replaces an already encoded CNAME.
			params.put("CNAME", URLEncoder.encode(pushServiceInfo.getCname(),"utf-8"));
			params.put("CUID", URLEncoder.encode(pushServiceInfo.getCuid(),"utf-8"));
		} catch (Exception e1) {
			params.put("CNAME", pushServiceInfo.getCname());
			params.put("CUID", pushServiceInfo.getCuid());
		}
		params.put("DEVICE_ID", pushServiceInfo.getDeviceId());
		params.put("DEVICE_TYPE", pushServiceInfo.getDeviceType());
		params.put("PNSID", pushServiceInfo.getPnsid());
		params.put("PSID", pushServiceInfo.getPsid());
		params.put("PHONENUM", pushServiceInfo.getPhoneNum());
		
		// 등록 요청은 실패 시 backoff 후 재시도한다.
		long backoff = BACKOFF_MILLI_SECONDS + random.nextInt(1000);
		// The backoff is the same as in regPushService, and so is the "600" when attempts run out.
		for (int i = 1; i <= MAX_ATTEMPTS; i++) {
			try {
				// Logs the attempt number, 1 or 2.
				Log.d(TAG, "Attempt #" + i + " to register");
				mNetworkManager = new PushNetworkManager();
				
				int timeout = PushUtils.getIntFromStorage("KEY_RECEIVER_SERVER_TIMEOUT", context, 10000);
				mNetworkManager.setTimeout(timeout);
				
				String resStr = null;
				resStr = mNetworkManager.post(regServiceUrl, params);
				
				// Records the header code, with "0000" becoming "200", before the body is parsed.
				checkHeader(resStr, resultMap);
				
				Log.d(TAG, "#### regServiceAndUser: \ud478\uc26c\uc11c\ube44\uc2a4 \ub4f1\ub85d and \uc0ac\uc6a9\uc790 \ub4f1\ub85d \uc694\uccad \uc751\ub2f5\uac12:"+resStr);
				JsonObject jsonRoot = new JsonParser().parse(resStr).getAsJsonObject();
				JsonObject jsonHead = jsonRoot.getAsJsonObject("HEADER");
				JsonArray jsonBody = jsonRoot.getAsJsonArray("BODY");

				// On success, storage is updated as in regPushService. Only GCM, UPNS and UPNC
				// write a PSID.
				if (jsonHead.get("RESULT_CODE").getAsString().trim().equals("0000")) {

					JsonObject bodyObject = jsonBody.get(0).getAsJsonObject();
					String receiverAuthKey = bodyObject.get("AUTHKEY").getAsString();
					String psid = bodyObject.get("PSID").getAsString();

					DateUtils dateUtil = new DateUtils();
					if(pushServiceInfo.getPnsid().equals("GCM")) {
						PushUtils.setStringToStorage("GCM_PSID", pushServiceInfo.getPsid(), context);
						PushUtils.setStringToStorage("0", dateUtil.getCurrentTime2().substring(0, 8), context);
					}else if(pushServiceInfo.getPnsid().equals("UPNS") 
							|| pushServiceInfo.getPnsid().equals("UPNC")) {
						PushUtils.setStringToStorage("UPNS_PSID", psid, context.getApplicationContext());
						PushUtils.setStringToStorage("0", dateUtil.getCurrentTime2().substring(0, 8), context);
					}
					
					// Saves the raw CUID from the info object, not the URL-encoded value that was
					// sent.
					PushUtils.setStringToStorage("CUID", pushServiceInfo.getCuid(),
							context.getApplicationContext());
					Log.d(TAG, "#### regServiceAndUser: \uc815\uc0c1\ub4f1\ub85d \ub4f1\ub85d\uc544\uc774\ub514:"+pushServiceInfo.getCuid());
					resultMap.put("RESULT_CODE", "200");
					resultMap.put("RESULT_MSG", "SUCCESS");
					resultMap.put("AUTHKEY", receiverAuthKey);
					
				} else {
					// A server error keeps its own code and message and ends the loop without
					// retrying.
					Log.d(TAG, "#### regServiceAndUser: \ub4f1\ub85d \uc2e4\ud328 \ub4f1\ub85d\uc544\uc774\ub514:"+pushServiceInfo.getCuid());
					resultMap.put("RESULT_CODE", jsonHead.get("RESULT_CODE").getAsString());
					resultMap.put("RESULT_MSG", jsonHead.get("RESULT_BODY").getAsString());
				}
				break;
			} catch (Exception e) {
				e.printStackTrace();
				// Two failed attempts give "600" with a fixed message string.
				if (i == MAX_ATTEMPTS) {
					resultMap.put("RESULT_CODE", "600");
					resultMap.put("RESULT_MSG", "\uc0ac\uc6a9\uc790 \ub4f1\ub85d \ub0b4\ubd80 \uc624\ub958 \ubc1c\uc0dd");
					break;
				}
				try {
					Thread.sleep(backoff);
				} catch (InterruptedException e2) {
					// As in regPushService, an interrupt records "600" but the loop still makes
					// the remaining attempt.
					Thread.currentThread().interrupt();
					resultMap.put("RESULT_CODE", "600");
					resultMap.put("RESULT_MSG", "\uc0ac\uc6a9\uc790 \ub4f1\ub85d \ub0b4\ubd80 \uc624\ub958 \ubc1c\uc0dd");
				}
				// decaying exponential back-off
				backoff *= 2;
			}
		}
		
		return resultMap;
	}

	/**
	 * 푸시 서비스 해제
	 */
	private Map<String, String> unregPushService(Context context, Object obj) {

		String resultCode = "200";
		String resultMsg = "SUCCESS";

		PushServiceInfo pushServiceInfo = (PushServiceInfo) obj;
		
		// With no PSID in the info object, the PSID stored for its PNSID is deleted instead.
		String psid = pushServiceInfo.getPsid();
		
		if(TextUtils.isEmpty(psid)) {
			psid = PushUtils.getStringFromStorage("UPNS_PSID", context);
			if(pushServiceInfo.getPnsid().equals("GCM")) 
				psid = PushUtils.getStringFromStorage("GCM_PSID", context);
		}
		
		// A saved RECEIVER_SERVER_URL wins over the info object's URL.
		String receiverServerUrl = PushUtils.getStringFromStorage("RECEIVER_SERVER_URL", context, pushServiceInfo.getReceivertServerUrl());
		String serverUrl = receiverServerUrl	+ "rcv_delete_service.ctl";

		Map<String, String> resultMap = new HashMap<String, String>();

		resultMap.put("RESULT_CODE", resultCode);
		resultMap.put("RESULT_MSG", resultMsg);

		try {
			// The key is requested with the resolved PSID. A missing PSID therefore makes
			// getAuthKey send "TMP0GUEST" only when the storage slot is empty too.
			mAuthKey = getAuthKey(context, pushServiceInfo.getCuid(), psid, 
					receiverServerUrl, 
					pushServiceInfo.getPnsid());
		} catch (Exception e) {
			// 예외 발생 시 400번(인증키 수신 오류) 결과 리턴
			resultMap.put("RESULT_CODE", "400");
			resultMap.put("RESULT_MSG", "\uc778\uc99d\ud0a4 \uc694\uccad \uc624\ub958: " + e.getMessage());
			return resultMap;
		}

		try {

			Map<String, String> params = new HashMap<String, String>();
			params.put("AUTHKEY", mAuthKey);
			params.put("PSID", psid);
			params.put("APP_ID", pushServiceInfo.getAppId());
			params.put("CUID", pushServiceInfo.getCuid());
			params.put("DEVICE_ID", pushServiceInfo.getDeviceId());
			// DEVICE_TYPE is sent as the fixed "A" rather than the info object's value.
			params.put("DEVICE_TYPE", "A");
			params.put("PNSID", pushServiceInfo.getPnsid());
			params.put("PHONENUM", pushServiceInfo.getPhoneNum());

			PushNetworkManager mNetworkManager;

			mNetworkManager = new PushNetworkManager();
			
			int timeout = PushUtils.getIntFromStorage("KEY_RECEIVER_SERVER_TIMEOUT", context, 10000);
			mNetworkManager.setTimeout(timeout);
			
			String returnStr = mNetworkManager.post(serverUrl, params);

			checkHeader(returnStr, resultMap);

			JsonParser parser = new JsonParser();
			JsonElement element = parser.parse(returnStr);
			JsonObject jsonRoot = element.getAsJsonObject();
			JsonObject jsonHead = jsonRoot.getAsJsonObject("HEADER");

			if (jsonHead.get("RESULT_CODE").getAsString().trim().equals("0000")) {
				
				// A successful delete resets the "0" entry and empties the PSID slot of this
				// PNSID. The CUID is then cleared only when the other PNSID's slot is empty as
				// well.
				if(pushServiceInfo.getPnsid().equals("GCM")) {
					PushUtils.setStringToStorage("0", "0", context);
					PushUtils.setStringToStorage("GCM_PSID", "", context);
					//다른 PSID가 남아 있지 않을 때만 CUID를 삭제한다.
					if(PushUtils.getStringFromStorage("UPNS_PSID", context).equals(""))
						PushUtils.setStringToStorage("CUID", "", context);
					
				}else{
					
					PushUtils.setStringToStorage("0", "0", context);
					PushUtils.setStringToStorage("UPNS_PSID", "", context);
					
					if(PushUtils.getStringFromStorage("GCM_PSID", context).equals(""))
						PushUtils.setStringToStorage("CUID", "", context);
				}
				
			} else {
				// Server errors pass through with their code and RESULT_BODY.
				resultMap.put("RESULT_CODE", jsonHead.get("RESULT_CODE")	.getAsString());
				resultMap.put("RESULT_MSG", jsonHead.get("RESULT_BODY").getAsString());
			}

		} catch (IOException e) {
			// A network failure gives "300" and anything else gives "600". Both override the code
			// from checkHeader.
			resultMap.put("RESULT_CODE", "300");
			resultMap.put("RESULT_MSG", e.getMessage());
		} catch (Exception e) {
			resultMap.put("RESULT_CODE", "600");
			resultMap.put("RESULT_MSG", e.getMessage());
		}

		return resultMap;
	}

	/**
	 * 푸시 사용자 등록
	 *
	 * @param context
	 * @param obj
	 * @return
	 */
	private Map<String, String> regPushUser(Context context, Object obj) {

		String resultCode = "200";
		String resultMsg = "SUCCESS";

		PushServiceInfo pushServiceInfo = (PushServiceInfo) obj;
		
		// With no PSID in the info object, the stored PSID for its PNSID is used for both the key
		// and the request.
		String psid = pushServiceInfo.getPsid();
		
		if(TextUtils.isEmpty(psid)) {
			psid = PushUtils.getStringFromStorage("UPNS_PSID", context.getApplicationContext());
			if(pushServiceInfo.getPnsid().equals("GCM")) 
				psid = PushUtils.getStringFromStorage("GCM_PSID", context.getApplicationContext());
		}
		// A saved RECEIVER_SERVER_URL wins over the info object's URL.
		String receiverServerUrl = PushUtils.getStringFromStorage("RECEIVER_SERVER_URL", context, pushServiceInfo.getReceivertServerUrl());
		String serverUrl = receiverServerUrl + "rcv_register_user.ctl";

		Map<String, String> resultMap = new HashMap<String, String>();

		resultMap.put("RESULT_CODE", resultCode);
		resultMap.put("RESULT_MSG", resultMsg);

		try {
			// A failed key request returns "400", which pushServiceTask answers with a one-time
			// key reset and re-run.
			mAuthKey = getAuthKey(context, pushServiceInfo.getCuid(), psid, 
					receiverServerUrl, 
					pushServiceInfo.getPnsid());
		} catch (Exception e1) {
			e1.printStackTrace();
			resultMap.put("RESULT_CODE", "400");
			resultMap.put("RESULT_MSG", "\uc778\uc99d\ud0a4 \uc694\uccad \uc624\ub958: " + e1.getMessage());
			return resultMap;
		}

		// AUTHKEY is the key fetched just above. A cached key stays in use until a "400" or
		// "40100" result clears it.
		Map<String, String> params = new HashMap<String, String>();
		params.put("AUTHKEY", mAuthKey);
		params.put("PSID", psid);
		params.put("APP_ID", pushServiceInfo.getAppId());
		params.put("DEVICE_ID", pushServiceInfo.getDeviceId());
		params.put("DEVICE_TYPE", pushServiceInfo.getDeviceType());
		params.put("PNSID", pushServiceInfo.getPnsid());
		params.put("PHONENUM", pushServiceInfo.getPhoneNum());
		// If either value is null, URLEncoder throws and both CNAME and CUID are sent unencoded.
		try {
			params.put("CNAME", URLEncoder.encode(pushServiceInfo.getCname(),"utf-8"));
			params.put("CUID", URLEncoder.encode(pushServiceInfo.getCuid(),"utf-8"));
		} catch (Exception e1) {
			params.put("CNAME", pushServiceInfo.getCname());
			params.put("CUID", pushServiceInfo.getCuid());
		}
		
		try {
			PushNetworkManager mNetworkManager = null;

			mNetworkManager = new PushNetworkManager();

			int timeout = PushUtils.getIntFromStorage("KEY_RECEIVER_SERVER_TIMEOUT", context, 10000);
			mNetworkManager.setTimeout(timeout);

			String receivedValue = null;
			receivedValue = mNetworkManager.post(serverUrl, params);

			// Records the header code before parsing. A reply that is not JSON throws here and is
			// reported as "600".
			checkHeader(receivedValue, resultMap);

			PushLog.d(TAG, "#### \uc0ac\uc6a9\uc790 \ub4f1\ub85d:" + receivedValue);

			JsonParser parser = new JsonParser();
			JsonElement element = parser.parse(receivedValue);
			JsonObject jsonRoot = element.getAsJsonObject();
			JsonObject jsonHead = jsonRoot.getAsJsonObject("HEADER");

			// On success the raw CUID is stored and the first eight characters of
			// getCurrentTime2() are written under the key "0".
			if (jsonHead.get("RESULT_CODE").getAsString().trim().equals("0000")) { // 성공

				DateUtils dateUtil = new DateUtils();
				PushUtils.setStringToStorage("CUID", pushServiceInfo.getCuid(), context);
				PushUtils.setStringToStorage("0", dateUtil.getCurrentTime2().substring(0, 8), context);
				PushUtils.setStringToStorage("0", dateUtil.getCurrentTime2().substring(0, 8), context);

			} else { // 사용자 등록 오류

				resultMap.put("RESULT_CODE", jsonHead.get("RESULT_CODE").getAsString());
				resultMap.put("RESULT_MSG", jsonHead.get("RESULT_BODY").getAsString());

				// On a server error the "0" entry is reset to "0", alongside the passed-through
				// code.
				PushUtils.setStringToStorage("0", "0", context);
				PushUtils.setStringToStorage("0", "0", context);

			}


		} catch (IOException e) {
			// A network failure gives "300" and any other exception gives "600".
			resultMap.put("RESULT_CODE", "300");
			resultMap.put("RESULT_MSG", e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			
			resultMap.put("RESULT_CODE", "600");
			resultMap.put("RESULT_MSG", e.getMessage());
		}

		return resultMap;
	}

	/**
	 *
	 * 푸시사용자 해제 요청에 대한 처리. CUID를 GUEST로 바꾼다.
	 *
	 */
	private Map<String, String> unregPushUser(Context context, Object obj) {

		String resultCode = "200";
		String resultMsg = "SUCCESS";

		PushServiceInfo pushServiceInfo = (PushServiceInfo) obj;
		
		// With no PSID in the info object, the stored PSID for its PNSID is used.
		String psid = pushServiceInfo.getPsid();
		
		if(TextUtils.isEmpty(psid)) {
			psid = PushUtils.getStringFromStorage("UPNS_PSID", context);
			if(pushServiceInfo.getPnsid().equals("GCM")) 
				psid = PushUtils.getStringFromStorage("GCM_PSID", context);
		}

		// Uses the info object's URL directly and the same endpoint as regPushUser. Unregistering
		// is done by registering the device again with CUID GUEST, an empty PHONENUM and an empty
		// GROUPSEQ.
		String serverUrl = pushServiceInfo.getReceivertServerUrl() + "rcv_register_user.ctl";

		Map<String, String> resultMap = new HashMap<String, String>();

		resultMap.put("RESULT_CODE", resultCode);
		resultMap.put("RESULT_MSG", resultMsg);

		try {
			// As in regPushUser, a failed key request returns "400" before the request.
			mAuthKey = getAuthKey(context, pushServiceInfo.getCuid(), psid, 
					pushServiceInfo.getReceivertServerUrl(), 
					pushServiceInfo.getPnsid());
		} catch (Exception e1) {
			e1.printStackTrace();
			resultMap.put("RESULT_CODE", "400");
			resultMap.put("RESULT_MSG", "\uc778\uc99d\ud0a4 \uc694\uccad \uc624\ub958: " + e1.getMessage());
			return resultMap;
		}

		try {

			// The request carries the device's PSID and IDs but not the user's CUID, which is
			// replaced by GUEST.
			Map<String, String> params = new HashMap<String, String>();
			params.put("AUTHKEY", mAuthKey);
			params.put("PSID", psid);
			params.put("APP_ID", pushServiceInfo.getAppId());
			params.put("CUID", "GUEST");
			params.put("DEVICE_ID", pushServiceInfo.getDeviceId());
			params.put("DEVICE_TYPE", pushServiceInfo.getDeviceType());
			params.put("PNSID", pushServiceInfo.getPnsid());
			params.put("PHONENUM", "");
			params.put("GROUPSEQ", "");

			PushNetworkManager mNetworkManager = null;

			mNetworkManager = new PushNetworkManager();

			int timeout = PushUtils.getIntFromStorage("KEY_RECEIVER_SERVER_TIMEOUT", context, 10000);
			mNetworkManager.setTimeout(timeout);

			String receivedValue = null;
			receivedValue = mNetworkManager.post(serverUrl, params);

			checkHeader(receivedValue, resultMap);

			JsonParser parser = new JsonParser();
			JsonElement element = parser.parse(receivedValue);
			JsonObject jsonRoot = element.getAsJsonObject();
			JsonObject jsonHead = jsonRoot.getAsJsonObject("HEADER");

			// On success GUEST becomes the stored CUID and the "0" entry is stamped with the first
			// eight characters of the current time.
			if (jsonHead.get("RESULT_CODE").getAsString().trim().equals("0000")) {

				DateUtils dateUtil = new DateUtils();
				PushUtils.setStringToStorage("CUID", "GUEST", context);
				PushUtils.setStringToStorage("0", dateUtil.getCurrentTime2().substring(0, 8), context);
				PushUtils.setStringToStorage("0", dateUtil.getCurrentTime2().substring(0, 8), context);
			} else {
				// Unlike regPushUser, the passed-through server code is trimmed.
				resultMap.put("RESULT_CODE", jsonHead.get("RESULT_CODE").getAsString().trim());
				resultMap.put("RESULT_MSG", jsonHead.get("RESULT_BODY").getAsString());
			}
			// This log line runs after a server error as well as after success.
			PushLog.d(TAG, "########## unreg user success.");
		} catch (IOException e) {
			// A network failure gives "300" and any other exception gives "600".
			resultMap.put("RESULT_CODE", "300");
			resultMap.put("RESULT_MSG", e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			resultMap.put("RESULT_CODE", "600");
			resultMap.put("RESULT_MSG", e.getMessage());
		}


		return resultMap;
	}

	/**
	 * 메시지 수신 확인
	 *
	 * @return
	 */
	private Map<String, String> sentMsgAck(Context context, Object obj) {

		String resultCode = "200";
		String resultMsg = "SUCCESS";
		// Acknowledges receipt of a message. No key is requested, so this task does not write
		// mAuthKey.
		ReadMessageInfo readMessageInfo = (ReadMessageInfo) obj;
		
		// A saved RECEIVER_SERVER_URL wins over the info object's URL.
		String receiverServerUrl = PushUtils.getStringFromStorage("RECEIVER_SERVER_URL", context, readMessageInfo.getReceivertServerUrl());
		String serverUrl = receiverServerUrl + "rcv_register_sent_ack.ctl";

		Map<String, String> resultMap = new HashMap<String, String>();
		resultMap.put("RESULT_CODE", resultCode);
		resultMap.put("RESULT_MSG", resultMsg);

		Map<String, String> params = new HashMap<String, String>();
		
		// 버전에 따라 전송하는 파라미터가 다르다.
		if(readMessageInfo.getVersion().equals("3.6")) {
			params.put("SEQNO", readMessageInfo.getSeqNo());
			params.put("CUID", readMessageInfo.getCuid());
			params.put("APP_ID", readMessageInfo.getAppId());
			params.put("PSID", readMessageInfo.getPsid());
			params.put("PNSID", readMessageInfo.getPnsid());
			params.put("SENDDATE", readMessageInfo.getSendDate());
			params.put("SENDERCODE", readMessageInfo.getSenderCode());
			params.put("MESSAGEUNIQUEKEY", readMessageInfo.getMsgUniqueKey());
			params.put("STATUS_KIND", readMessageInfo.getStatus());
		}else {
			
			params.put("SEQNO", readMessageInfo.getSeqNo());
			params.put("CUID", readMessageInfo.getCuid());
			params.put("APP_ID", readMessageInfo.getAppId());
			params.put("PSID", readMessageInfo.getPsid());
			params.put("PNSID", readMessageInfo.getPnsid());
			params.put("SENDDATE", readMessageInfo.getSendDate());
			params.put("SENDERCODE", readMessageInfo.getSenderCode());
			params.put("STATUS_KIND", readMessageInfo.getStatus());
			params.put("DB_IN", readMessageInfo.getDbIn());
			params.put("DEVICE_ID", PushUtils.getDeviceId(context));
		}
		

		// setTimeout is not called here, so PushNetworkManager's own default timeout applies.
		try {

			PushNetworkManager mNetworkManager = null;

			mNetworkManager = new PushNetworkManager();

			String returnStr = null;
			returnStr = mNetworkManager.post(serverUrl, params);

			PushLog.d(TAG, "###\uc218\uc2e0\ud655\uc778 \uc751\ub2f5: " + returnStr);
			// Only the header is checked; its code, with "0000" mapped to "200", is the result.
			checkHeader(returnStr, resultMap);


		} catch (IOException e) {
			e.printStackTrace();
			resultMap.put("RESULT_CODE", "300");
			resultMap.put("RESULT_MSG", e.getMessage());
			
		} catch (Exception e) {
			e.printStackTrace();
			resultMap.put("RESULT_CODE", "600");
			resultMap.put("RESULT_MSG", e.getMessage());
		}

		return resultMap;
	}

	/**
	 * 메시지 읽음 확인
	 *
	 * @return
	 */
	private Map<String, String> readMsgAck(Context context, Object obj) {

		String resultCode = "200";
		String resultMsg = "SUCCESS";

		// Reports that a message was read. As with the receipt acknowledgement, no key is
		// requested.
		ReadMessageInfo readMessageInfo = (ReadMessageInfo) obj;
		
		String receiverServerUrl = PushUtils.getStringFromStorage("RECEIVER_SERVER_URL", context, readMessageInfo.getReceivertServerUrl());
		// A saved RECEIVER_SERVER_URL wins over the info object's URL.
		String serverUrl = receiverServerUrl + "rcv_register_send_result.ctl";

		Map<String, String> resultMap = new HashMap<String, String>();
		resultMap.put("RESULT_CODE", resultCode);
		resultMap.put("RESULT_MSG", resultMsg);

		// Sends both MESSAGEUNIQUEKEY and DB_IN plus BADGENO, with no version switch.
		Map<String, String> params = new HashMap<String, String>();

		params.put("SEQNO", readMessageInfo.getSeqNo());
		params.put("CUID", readMessageInfo.getCuid());
		params.put("APP_ID", readMessageInfo.getAppId());
		params.put("PSID", readMessageInfo.getPsid());
		params.put("PNSID", readMessageInfo.getPnsid());
		params.put("SENDDATE", readMessageInfo.getSendDate());
		params.put("SENDERCODE", readMessageInfo.getSenderCode());
		params.put("MESSAGEUNIQUEKEY",	readMessageInfo.getMsgUniqueKey());
		params.put("STATUS_KIND", readMessageInfo.getStatus());
		params.put("DB_IN",	readMessageInfo.getDbIn());
		params.put("DEVICE_ID", PushUtils.getDeviceId(context));
		params.put("BADGENO", readMessageInfo.getBadgeNo());


		try {

			PushNetworkManager mNetworkManager = null;

			mNetworkManager = new PushNetworkManager();

			int timeout = PushUtils.getIntFromStorage("KEY_RECEIVER_SERVER_TIMEOUT", context, 10000);
			mNetworkManager.setTimeout(timeout);

			String returnStr = null;
			returnStr = mNetworkManager.post(serverUrl, params);

			PushLog.d(TAG, "###\uc77d\uc74c\ud655\uc778 \uc751\ub2f5: " + returnStr);
			// Only the header is checked; its code becomes the result.
			checkHeader(returnStr, resultMap);
			
		} catch (IOException e) {
			e.printStackTrace();
			resultMap.put("RESULT_CODE", "300");
			resultMap.put("RESULT_MSG", e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			resultMap.put("RESULT_CODE", "600");
			resultMap.put("RESULT_MSG", e.getMessage());
		}

		return resultMap;
	}

	/**
	 * 메시지 전송
	 *
	 * @return
	 */
	private Map<String, String> sendMsg(Context context, Object obj) {

		String resultCode = "200";
		String resultMsg = "SUCCESS";

		SendMessageInfo sendMessageInfo = (SendMessageInfo) obj;
		// Uses the info object's URL directly.
		String serverUrl = sendMessageInfo.getReceivertServerUrl() + "rcv_register_message.ctl";

		Map<String, String> resultMap = new HashMap<String, String>();

		resultMap.put("RESULT_CODE", resultCode);
		resultMap.put("RESULT_MSG", resultMsg);
		
		// The fallback PSID is used only for the key request. The PSID parameter below sends the
		// info object's value as given.
		String psid = sendMessageInfo.getPsid();
		
		if(TextUtils.isEmpty(psid)) {
			psid = PushUtils.getStringFromStorage("UPNS_PSID", context);
			if(sendMessageInfo.getPnsid().equals("GCM")) 
				psid = PushUtils.getStringFromStorage("GCM_PSID", context);
		}
		
		try {
			// A key failure here gives "600" rather than "400". The retry in pushServiceTask does
			// not run for this task.
			mAuthKey = getAuthKey(context, sendMessageInfo.getCuid(), psid, 
					sendMessageInfo.getReceivertServerUrl(), 
					sendMessageInfo.getPnsid());
		} catch (Exception e) {
			e.printStackTrace();
			resultMap.put("RESULT_CODE", "600");
			resultMap.put("RESULT_MSG", e.getMessage());
			return resultMap;
		}

		try {

			Map<String, String> params = new HashMap<String, String>();

			params.put("AUTHKEY", mAuthKey);
			params.put("CUID", sendMessageInfo.getCuid());
			params.put("PSID", sendMessageInfo.getPsid());
			params.put("APP_ID", sendMessageInfo.getAppId());
			// The message text is URL-encoded as UTF-8. A null message throws and is reported as
			// "600".
			String encodeMessage = URLEncoder.encode(sendMessageInfo.getMessage(), "UTF-8");

			params.put("MESSAGE", encodeMessage);
			params.put("SOUNDFILE", sendMessageInfo.getSound());
			// BADGENO, DB_IN and TARGET are fixed values, whatever the info object holds.
			params.put("BADGENO", "1");
			params.put("PRIORITY", sendMessageInfo.getPriority());
			params.put("RESERVEDDATE", sendMessageInfo.getSendDate());
			params.put("TYPE", sendMessageInfo.getType());
			params.put("EXT", sendMessageInfo.getExt());
			params.put("SENDERCODE", sendMessageInfo.getSender());
			params.put("ISPUBLICPUSH",sendMessageInfo.getIsPublicPush());
			params.put("SERVICECODE", sendMessageInfo.getServiceCode());
			params.put("DB_IN", "Y");
			params.put("TARGET", "CUID");

			PushNetworkManager mNetworkManager = null;

			mNetworkManager = new PushNetworkManager();

			int timeout = PushUtils.getIntFromStorage("KEY_RECEIVER_SERVER_TIMEOUT", context, 10000);
			mNetworkManager.setTimeout(timeout);

			String returnStr = null;

			returnStr = mNetworkManager.post(serverUrl, params);

			// Only the header is checked. The reply is logged after the check, so a non-JSON reply
			// is not logged.
			checkHeader(returnStr, resultMap);

			PushLog.d(TAG, "###\uba54\uc138\uc9c0 \ubcf4\ub0b4\uae30: " + returnStr);

		} catch (IOException e) {
			resultMap.put("RESULT_CODE", "300");
			resultMap.put("RESULT_MSG", e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			resultMap.put("RESULT_CODE", "600");
			resultMap.put("RESULT_MSG", e.getMessage());
		}

		return resultMap;
	}

	/**
	 * 환경설정 서버에서 가져오기
	 *
	 * @param context
	 */
	private Map<String, String> getConfigFromServer(final Context context) {

		String resultCode = "200";
		String resultMsg = "SUCCESS";

		// The base URL comes from storage only. If nothing is saved, the prefix is whatever
		// getStringFromStorage returns.
		String serverUrl = PushUtils.getStringFromStorage("RECEIVER_SERVER_URL", context) + "rcv_comm_configuration.ctl";
		String pushType = PushUtils.getStringFromStorage("API_TYPE", context);

		Map<String, String> resultMap = null;

		// Returns null when PushUtils.isDoneRegisterService is false for the stored API_TYPE.
		// pushServiceTask then reports an empty map.
		if(!PushUtils.isDoneRegisterService(context, pushType)) {
			return resultMap;
		}else {
			
			resultMap = new HashMap<String, String>();
			resultMap.put("RESULT_CODE", resultCode);
			resultMap.put("RESULT_MSG", resultMsg);
		}
		
		// An empty stored CUID is sent as GUEST for the key request.
		String cuid = PushUtils.getStringFromStorage("CUID", context);
		boolean empty = TextUtils.isEmpty(cuid);
		try {
			cuid = empty ? "GUEST" : cuid;
			// The PSID slot follows the stored API_TYPE: "GCM" reads GCM_PSID and anything else
			// reads UPNS_PSID.
			String pusId = PushUtils.getStringFromStorage(pushType.equals("GCM") ? "GCM_PSID" : "UPNS_PSID", context);
			
			// A failed key request returns "400" before the request, as in regPushUser.
			mAuthKey = getAuthKey(context, cuid, pusId, 
					PushUtils.getStringFromStorage("RECEIVER_SERVER_URL", context),
					pushType);
		} catch (Exception e1) {
			e1.printStackTrace();
			resultMap.put("RESULT_CODE", "400");
			resultMap.put("RESULT_MSG", "\uc778\uc99d\ud0a4 \uc694\uccad \uc624\ub958: " + e1.getMessage());
			// A key failure returns "400", which pushServiceTask answers with a key reset and a
			// single re-run.
			return resultMap;
		}

		// An empty API_TYPE is sent as UPNS for PNSID. This happens after the key request, which
		// used the original value.
		if(TextUtils.isEmpty(pushType)) 
			pushType = "UPNS";

		Map<String, String> params = new HashMap<String, String>();
		params.put("AUTHKEY", mAuthKey);
		params.put("PNSID", pushType);
		// The PSID parameter reads the UPNS_PSID slot whatever the push type is.
		params.put("PSID", PushUtils.getStringFromStorage("UPNS_PSID", context));
		params.put("DEVICE_ID", PushUtils.getDeviceId(context));
		params.put("APP_ID", PushUtils.getAppId(context));

		PushNetworkManager mNetworkManager = null;


		try {

			mNetworkManager = new PushNetworkManager();

			int timeout = PushUtils.getIntFromStorage("KEY_RECEIVER_SERVER_TIMEOUT", context, 10000);
			mNetworkManager.setTimeout(timeout);

			String returnStr = null;
			returnStr = mNetworkManager.post(serverUrl, params);

			
			checkHeader(returnStr, resultMap);
			
			JsonParser parser = new JsonParser();
			JsonElement element = parser.parse(returnStr);
			JsonObject jsonRoot = element.getAsJsonObject();
			JsonObject jsonHead = jsonRoot.getAsJsonObject("HEADER");
			// Here BODY is read as an object, not as the array used by the other replies. A
			// success reply must contain RECONNECT_PERIOD, KEEPALIVE_PERIOD and SERVICE_STOP.
			JsonObject jsonBody = jsonRoot.getAsJsonObject("BODY");

			if (jsonHead.get("RESULT_CODE").getAsString().trim().equals("0000")) {

				
				// The installed versionName is the default. A VERSION field in the reply replaces
				// it before it is stored.
				PackageManager pm = context.getPackageManager();
				PackageInfo ver = pm
						.getPackageInfo(context.getPackageName(), 0);
				String cvsVersion = ver.versionName;

				long interval = jsonBody.get("RECONNECT_PERIOD")
						.getAsLong();
				long keepalive = jsonBody.get("KEEPALIVE_PERIOD")
						.getAsLong();
				String serviceStop = jsonBody.get("SERVICE_STOP")
						.getAsString();
				
				if(jsonBody.has("VERSION")) {
					cvsVersion = jsonBody.get("VERSION")
							.getAsString();
				}
				
				String upns_ip = null;
				String upns_port = null;
				
				// CONNECT_IP and CONNECT_PORT are optional. The saved UPNS_SERVER_URL changes only
				// when both are present.
				if(jsonBody.has("CONNECT_IP")) {
					upns_ip = jsonBody.get("CONNECT_IP")
							.getAsString();
				}
				if(jsonBody.has("CONNECT_PORT")) {
					upns_port = jsonBody.get("CONNECT_PORT")
							.getAsString();
				}
				
				PushLog.i("UPNS IP", "tcp://"+upns_ip+":"+upns_port);
				
				if(upns_ip != null && upns_port != null) {
					PushUtils.setStringToStorage("UPNS_SERVER_URL", "tcp://"
							+ upns_ip + ":"
							+ upns_port, context);
				}

				// KEEPALIVE_PERIOD is multiplied by 60 and capped at 60000. RECONNECT_PERIOD is
				// stored multiplied by 60000. Example: keepalive 5 gives 300, 2000 gives 120000
				// and is capped to 60000, and interval 30 is stored as 1800000.
				keepalive = keepalive * 60;
				long oldKeepalive = PushUtils.getMqttKeepAliveTime(context);

				PushUtils.setLastConnInterval(interval * 60 * 1000L, context);

				boolean isStart = false;

				if (keepalive > 60000L)
					keepalive = 60000L;

				PushUtils.setMqttKeepAliveTime(keepalive, context);

				// A changed keep-alive value triggers a reconnect, unless UPNSService.mConnectTask
				// is running. isStart is set either way, so the first-config reconnect below is
				// skipped.
				if (keepalive != oldKeepalive) { 

					if (UPNSService.mConnectTask == null || UPNSService.mConnectTask.getStatus() != AsyncTask.Status.RUNNING) {
						PushLog.d(TAG, "########## \uc774\uacf3\uc774 \uc2e4\ud589\ub428 \ub2e4\uc2dc Reconnect");
						UPNSService.actionConfigReconnect(context);
					}
					isStart = true;

				} 
				PushUtils.setStringToStorage("VERSION",
						cvsVersion, context);
				// SERVICE_STOP "Y" saves the stop flag and stops the service unless a connect task
				// is running. Any other value clears the flag.
				if (TextUtils.equals(serviceStop, "Y")) {
					PushUtils.setBoolToStorage("UPNS_STOP", true, context);
					
					if (UPNSService.mConnectTask == null || UPNSService.mConnectTask.getStatus() != AsyncTask.Status.RUNNING) {
						PushLog.d(TAG, "########## \uc774\uacf3\uc774 \uc2e4\ud589\ub428 \ub2e4\uc2dc STOP");
						UPNSService.actionStop(context);
					}
				} else {
					PushUtils.setBoolToStorage("UPNS_STOP", false, context);
				}
				// If the keep-alive value is unchanged, a reconnect still happens on the first
				// successful config, while UPNS_CONFIG is false. That flag is then set to true.
				if(!isStart) {
					if (!PushUtils.getBoolFromStorage(
							"UPNS_CONFIG", context)) {
						if (UPNSService.mConnectTask == null
								|| UPNSService.mConnectTask.getStatus() != AsyncTask.Status.RUNNING) {
							PushLog.d(TAG, "########## \uc774\uacf3\uc774 \uc2e4\ud589\ub428 \ub2e4\uc2dc Reconnect");
							UPNSService.actionConfigReconnect(context);
						}
					}
				}

				PushUtils.setBoolToStorage("UPNS_CONFIG", true, context);
			} else {
				// A server error passes through with its trimmed code and RESULT_BODY.
				resultMap.put("RESULT_CODE", jsonHead.get("RESULT_CODE").getAsString().trim());
				resultMap.put("RESULT_MSG", jsonHead.get("RESULT_BODY").getAsString());
			}

			Log.d(TAG, "########## get server config!");

		} catch (Exception e) {
			// Any failure here is printed and reported as "600".
			e.printStackTrace();
			resultMap.put("RESULT_CODE", "600");
			resultMap.put("RESULT_MSG", e.getMessage());
		}
		return resultMap;
	}

	/**
	 * 사용자 그룹 등록
	 * 
	 * @param context
	 * @param obj 그룹명
	 * @return
	 */
	private Map<String, String> regGroup(Context context, Object obj) {
		// obj must be the group name String; it is sent as GROUPSEQ.
		String groupName = (String)obj;
		// Falls back to "" when no URL is saved, which leaves just the endpoint name as the URL.
		String receiverServerUrl = PushUtils.getStringFromStorage("RECEIVER_SERVER_URL", context, 
				"");
		String serverUrl = receiverServerUrl + "rcv_register_usergroup_user.ctl";

		Map<String, String> resultMap = new HashMap<String, String>();

		resultMap.put("RESULT_CODE", "200");
		resultMap.put("RESULT_MSG", "SUCCESS");
		
		// The stored API_TYPE chooses the PSID slot and is also the PNSID passed to getAuthKey. A
		// null type throws here into pushServiceTask.
		String pnsid = PushUtils.getStringFromStorage("API_TYPE", context);
		String psid = PushUtils.getStringFromStorage(pnsid.equals("GCM") ? "GCM_PSID" : "UPNS_PSID", context);
		String cuid = PushUtils.getStringFromStorage("CUID", context);
		
		// A key failure returns "400", which allows one re-run with a fresh key.
		try {
			mAuthKey = getAuthKey(context, cuid, psid, 
					receiverServerUrl, 
					pnsid);
		} catch (Exception e) {
			// 예외 발생 시 400번(인증키 수신 오류) 결과 리턴
			resultMap.put("RESULT_CODE", "400");
			resultMap.put("RESULT_MSG", "\uc778\uc99d\ud0a4 \uc694\uccad \uc624\ub958: " + e.getMessage());
			return resultMap;
		}

		try {

			Map<String, String> params = new HashMap<String, String>();
			params.put("AUTHKEY", mAuthKey);
			params.put("CUID", cuid);
			params.put("PSID", psid);
			params.put("GROUPSEQ", groupName);

			PushNetworkManager mNetworkManager = null;

			mNetworkManager = new PushNetworkManager();
			
			int timeout = PushUtils.getIntFromStorage("KEY_RECEIVER_SERVER_TIMEOUT", context, 10000);
			mNetworkManager.setTimeout(timeout);
			
			String returnStr = mNetworkManager.post(serverUrl, params);

			// Only the header is checked; its code becomes the result.
			checkHeader(returnStr, resultMap);

		} catch (IOException e) {
			resultMap.put("RESULT_CODE", "300");
			resultMap.put("RESULT_MSG", e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			resultMap.put("RESULT_CODE", "600");
			// Non-network failures report "600" with a fixed message string instead of the
			// exception text.
			resultMap.put("RESULT_MSG", "\uadf8\ub8f9 \ub4f1\ub85d \uc624\ub958\uac00 \ubc1c\uc0dd");
		}

		return resultMap;
	}

	/**
	 * 사용자 그룹 해제
	 * 
	 * @param context
	 * @param obj 그룹명
	 * @return
	 */
	private Map<String, String> unregGroup(Context context, Object obj) {

		// Mirrors regGroup, with the delete endpoint and its own fixed error message.
		String groupName = (String)obj;
		String receiverServerUrl = PushUtils.getStringFromStorage("RECEIVER_SERVER_URL", context, 
				"");
		String serverUrl = receiverServerUrl + "rcv_delete_usergroup_user.ctl";

		Map<String, String> resultMap = new HashMap<String, String>();

		resultMap.put("RESULT_CODE", "200");
		resultMap.put("RESULT_MSG", "SUCCESS");
		
		// The PSID slot and the PNSID for the key request come from the stored API_TYPE, as in
		// regGroup.
		String pnsid = PushUtils.getStringFromStorage("API_TYPE", context);
		String psid = PushUtils.getStringFromStorage(pnsid.equals("GCM") ? "GCM_PSID" : "UPNS_PSID", context);
		String cuid = PushUtils.getStringFromStorage("CUID", context);
		
		try {
			mAuthKey = getAuthKey(context, cuid, psid, 
					receiverServerUrl, pnsid);
		} catch (Exception e) {
			// 예외 발생 시 400번(인증키 수신 오류) 결과 리턴
			resultMap.put("RESULT_CODE", "400");
			resultMap.put("RESULT_MSG", "\uc778\uc99d\ud0a4 \uc694\uccad \uc624\ub958: " + e.getMessage());
			return resultMap;
		}

		try {

			Map<String, String> params = new HashMap<String, String>();
			params.put("AUTHKEY", mAuthKey);
			params.put("CUID", cuid);
			params.put("PSID", psid);
			params.put("GROUPSEQ", groupName);

			PushNetworkManager mNetworkManager = null;

			mNetworkManager = new PushNetworkManager();
			
			int timeout = PushUtils.getIntFromStorage("KEY_RECEIVER_SERVER_TIMEOUT", context, 10000);
			mNetworkManager.setTimeout(timeout);
			
			String returnStr = mNetworkManager.post(serverUrl, params);

			// Only the header is checked; its code becomes the result.
			checkHeader(returnStr, resultMap);

		} catch (IOException e) {
			resultMap.put("RESULT_CODE", "300");
			resultMap.put("RESULT_MSG", e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			resultMap.put("RESULT_CODE", "600");
			resultMap.put("RESULT_MSG", "\uc0ac\uc6a9\uc790 \uadf8\ub8f9 \ud574\uc81c \uc624\ub958 \ubc1c\uc0dd");
		}

		return resultMap;
	}

	/**
	 * 결과값 처리
	 *
	 * @param resultMap
	 */
	public abstract void taskCompleted(final Map<String, String> resultMap);

	/**
	 * 푸시서비스 등록 기기정보 조사
	 *
	 * @param context
	 * @param pushServiceInfo
	 */
	public abstract void checkOnService(final Context context,
			PushServiceInfo pushServiceInfo);

	/**
	 * 푸시서비스 등록
	 *
	 * @param context
	 * @param pushServiceInfo
	 */
	public abstract void registService(final Context context,
			PushServiceInfo pushServiceInfo);

	/**
	 * 푸시서비스 해제
	 *
	 * @param context
	 */
	public abstract void unRegistService(final Context context);

	/**
	 * 푸시사용자 등록
	 *
	 * @param context
	 * @param pushServiceInfo
	 */
	public abstract void registPushUser(final Context context,
			PushServiceInfo pushServiceInfo);

	/**
	 * 푸시사용자 해제
	 *
	 * @param context
	 * @param pushServiceInfo
	 */
	public abstract void unregistPushUser(final Context context,
			PushServiceInfo pushServiceInfo);

	/**
	 * 메시지 읽음 확인
	 *
	 * @param context
	 * @param readMessageInfo
	 */
	public abstract void sendReadAck(final Context context,
			ReadMessageInfo readMessageInfo);

	/**
	 * 메시지 수신 확인
	 *
	 * @param context
	 * @param readMessageInfo
	 */
	public abstract void sendSentAck(final Context context,
			ReadMessageInfo readMessageInfo);

	/**
	 * 푸시서비스 내용 변경
	 *
	 * @param context
	 * @param pushServiceInfo
	 */
	public abstract void updatePushServiceDate(final Context context,
			PushServiceInfo pushServiceInfo);

	/**
	 * sendMessage
	 *
	 * @param context
	 * @param sendMessageInfo
	 */
	public abstract void sendMessage(final Context context,
			SendMessageInfo sendMessageInfo);

	/**
	 * getServerConfig
	 *
	 * @param context
	 */
	public abstract void getServerConfig(final Context context);

	/**
	 * regGroup
	 *
	 * @param context
	 * @param groupName
	 */
	public abstract void regGroup(final Context context, String groupName);

	/**
	 * unregGroup
	 *
	 * @param context
	 * @param groupName
	 */
	public abstract void unregGroup(final Context context, String groupName);
	
	/**
	 * registServiceAndUser
	 *
	 * @param context
	 * @param pushServiceInfo
	 */
	public abstract void registServiceAndUser(final Context context, final PushServiceInfo pushServiceInfo);
	
	/**
	 * 초기화 badge
	 *
	 * @param context
	 *             , badgeInfo
	 */
	public abstract void initBadgeNo(Context context, JSONObject badgeInfo);
	
	/**
	 * 실행중인 앱인지 확인
	 *
	 * @param context
	 *             , appInfo
	 */
	public abstract void reqAppAvlie(Context context, JSONObject appInfo);

	/**
	 * getter
	 *
	 * @return
	 */
	public String getAuthKey() {
		// Returns the key last written by a request method or by setAuthKey; it is "" before
		// either runs.
		return mAuthKey;
	}

	/**
	 * setter
	 *
	 * @param AuthKey
	 */
	public void setAuthKey(String AuthKey) {
		// A value set here lasts until the next request method calls getAuthKey or getAuthKey2.
		this.mAuthKey = AuthKey;
	}
	
	/**
	 * badge count 초기화
	 *
	 * @param context
	 * @param obj PNSID, BADGENO를 담은 JSONObject
	 * @return
	 */
	private Map<String, String> initBadgeNo(Context context, Object obj) {
		// obj must be a JSONObject. A missing PNSID becomes "" and a missing BADGENO becomes "0".
		JSONObject badgeInfo = (JSONObject)obj;
		String deviceID = PushUtils.getDeviceId(context);
		String pnsid = "";
		String badgeNo = "";
		try {
			if(badgeInfo.has("PNSID"))
				pnsid = badgeInfo.getString("PNSID");
			else
				pnsid = "";
			
			if(badgeInfo.has("BADGENO"))
				badgeNo = badgeInfo.getString("BADGENO");
			else
				badgeNo = "0";
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// Falls back to "" when no URL is saved.
		String receiverServerUrl = PushUtils.getStringFromStorage("RECEIVER_SERVER_URL", context, 
				"");
		String cuid = PushUtils.getStringFromStorage("CUID", context);
		Map<String, String> resultMap = new HashMap<String, String>();
		resultMap.put("RESULT_CODE", "200");
		resultMap.put("RESULT_MSG", "SUCCESS");
		
		String psid;
		// "GCM" reads the GCM_PSID slot and any other PNSID, including "", reads UPNS_PSID.
		// getAuthKey likewise files a "" PNSID under the UPNS key slot.
		if(pnsid.equals("GCM")) 
			psid = PushUtils.getStringFromStorage("GCM_PSID", context);
		else 
			psid = PushUtils.getStringFromStorage("UPNS_PSID", context);
		
		try {
			mAuthKey = getAuthKey(context, cuid, psid, 
					receiverServerUrl, 
					pnsid);
		} catch (Exception e) {
			e.printStackTrace();
			// A key failure gives "600", so pushServiceTask does not retry this task.
			resultMap.put("RESULT_CODE", "600");
			resultMap.put("RESULT_MSG", e.getMessage());
			
			return resultMap;
		}
		
		try {
			
			String serverUrl = receiverServerUrl + "rcv_init_badgeNo.ctl";
			Map<String, String> params = new HashMap<String, String>();
			params.put("AUTHKEY", mAuthKey);
			params.put("DEVICE_ID", deviceID);
			params.put("PNSID", pnsid);
			params.put("APP_ID", PushUtils.getAppId(context));
			params.put("BADGENO", badgeNo);
			
			PushNetworkManager mNetworkManager = new PushNetworkManager();
			
			int timeout = PushUtils.getIntFromStorage("KEY_RECEIVER_SERVER_TIMEOUT", context, 10000);
			mNetworkManager.setTimeout(timeout);
			
			String returnStr = mNetworkManager.post(serverUrl, params);

			// Only the header is checked; its code becomes the result.
			checkHeader(returnStr, resultMap);

			PushLog.d(TAG, "###badge count \ucd08\uae30\ud654 : " + returnStr);
			
		} catch (Exception e) {
			e.printStackTrace();
			resultMap.put("RESULT_CODE", "600");
			resultMap.put("RESULT_MSG", e.getMessage());
		}
		
		
		return resultMap;
	}
	
	
	/**
	 * 서버 요청시 실행중인 앱인지 확인하므로 flag를 넣어서 보내달라고 하는 서비스
	 * @param context
	 * @param obj PNSID를 담은 JSONObject
	 * @return
	 */
	private Map<String, String> reqAppAlive(Context context, Object obj) {
		// Reads only PNSID from the JSONObject; a missing PNSID becomes "".
		JSONObject badgeInfo = (JSONObject)obj;
		String deviceID = PushUtils.getDeviceId(context);
		String pnsid = "";
		try {
			if(badgeInfo.has("PNSID"))
				pnsid = badgeInfo.getString("PNSID");
			else
				pnsid = "";
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		String receiverServerUrl = PushUtils.getStringFromStorage("RECEIVER_SERVER_URL", context, 
				"");
		String cuid = PushUtils.getStringFromStorage("CUID", context);
		Map<String, String> resultMap = new HashMap<String, String>();
		resultMap.put("RESULT_CODE", "200");
		resultMap.put("RESULT_MSG", "SUCCESS");
		
		// The PSID slot follows PNSID, as in initBadgeNo.
		String psid;
		if(pnsid.equals("GCM")) 
			psid = PushUtils.getStringFromStorage("GCM_PSID", context);
		else 
			psid = PushUtils.getStringFromStorage("UPNS_PSID", context);
		
		try {
			mAuthKey = getAuthKey(context, cuid, psid, 
					receiverServerUrl, 
					pnsid);
		} catch (Exception e) {
			e.printStackTrace();
			// A key failure gives "600", so no key reset or re-run follows.
			resultMap.put("RESULT_CODE", "600");
			resultMap.put("RESULT_MSG", e.getMessage());
			
			return resultMap;
		}
		
		try {
			
			String serverUrl = receiverServerUrl + "rcv_appAlive.ctl";
			Map<String, String> params = new HashMap<String, String>();
			params.put("AUTHKEY", mAuthKey);
			params.put("APP_ID", PushUtils.getAppId(context));
			params.put("PSID", psid);
			params.put("CUID", cuid);
			params.put("DEVICE_ID", deviceID);
			params.put("PNSID", pnsid);
			
			PushNetworkManager mNetworkManager = new PushNetworkManager();
			
			int timeout = PushUtils.getIntFromStorage("KEY_RECEIVER_SERVER_TIMEOUT", context, 10000);
			mNetworkManager.setTimeout(timeout);
			
			String returnStr = mNetworkManager.post(serverUrl, params);

			// Only the header is checked; its code becomes the result.
			checkHeader(returnStr, resultMap);

			PushLog.d(TAG, "### appalive result : " + returnStr);
			
		} catch (Exception e) {
			e.printStackTrace();
			resultMap.put("RESULT_CODE", "600");
			resultMap.put("RESULT_MSG", e.getMessage());
		}
		
		
		return resultMap;
	}
	
	// 응답 HEADER의 결과 코드를 결과 맵에 반영한다. 0000은 200으로 바꾼다.
	private void checkHeader(String jsonString, Map<String, String> map) {
		
		// Throws if the string is not a JSON object or lacks HEADER or RESULT_CODE. Callers catch
		// this and report "600", or "300" when the cause is an IOException.
		JsonObject jsonHead = new JsonParser().parse(jsonString).getAsJsonObject().getAsJsonObject("HEADER");
		String resultCode = jsonHead.get("RESULT_CODE").getAsString().trim();
		map.put("RESULT_CODE", jsonHead.get("RESULT_CODE").getAsString().trim());
		// Example: a HEADER code of "0000 " is trimmed to "0000" and stored as "200". A "40100" is
		// stored unchanged, and pushServiceTask treats it as a reason to reset the key and retry.
		if(resultCode.equals("0000")) {
			map.put("RESULT_CODE", "200");
		}
		
	}
	
}
