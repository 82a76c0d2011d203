/*
 * Keeps one shared PushManager that passes each call on to PushHandler, which does the
 * registration, messaging and agent work. Most methods first check mIsInitialised and, when it is
 * false, load the config through initPushConfigInfo before forwarding. Registration paths also
 * stop when PushUtils reports no network, and several overloads store an STB_ID in storage and in
 * PushUtils before delegating to a simpler overload. The two confirm methods parse a received push
 * payload, tell GCM messages (those with an "mps" object) from UPNS ones, and fill a
 * ReadMessageInfo for PushHandler. A few methods instead reach other components through broadcast
 * Intents built from the app's package name.
 */
package m.client.push.library;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import m.client.push.library.common.CheckUpPushAgent;
import m.client.push.library.common.PushConfigInfo;
import m.client.push.library.common.PushLog;
import m.client.push.library.common.ReadMessageInfo;
import m.client.push.library.utils.PushUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each public method either forwards to PushHandler.getInstance() or builds an Intent, so the only
 * state kept here is the singleton reference and the init flag.
 */
public class PushManager {
	/**
	 * Created on the first getInstance call and then kept in this static field.
	 */
	private static PushManager mPushInstance;
	private final static String TAG = PushManager.class.getSimpleName();
	/**
	 * Set to true only by initPushConfigInfo; each unregisterPushService overload sets it back to
	 * false, so the next method that checks it loads the config again. initPushServer reads it but
	 * never sets it.
	 */
	private boolean mIsInitialised = false;

	/**
	 * Returns the same instance on every call after the first.
	 */
	public static PushManager getInstance() {
		if (mPushInstance == null) {
			mPushInstance = new PushManager();
		}
		return mPushInstance;
	}

	@Override
	protected void finalize() throws Throwable {
		// Clears the config info held by PushHandler when this object is finalized.
		PushHandler.getInstance().removePushConfigInfo();
		super.finalize();
	}

	public void initPushServer(Context context) {
		// The cast selects the two-argument JSONObject overload; params is null, so
		// setParamSettings also receives null.
		initPushServer(context, (JSONObject) null);
	}

	public void initPushServer(Context context, JSONObject params, String stbID) {
		// The STB_ID is written to storage and to PushUtils before the shared initialization runs;
		// an empty or null id leaves any earlier stored value as it was.
		if (!TextUtils.isEmpty(stbID)) {
			PushUtils.setStringToStorage("STB_ID", stbID, context);
			PushUtils.setStbId(stbID);
			PushLog.e(TAG, "initPushServer: stbId is not null.");
		} else {
			PushLog.e(TAG, "initPushServer: stbId is null.");
		}
		initPushServer(context, params);
	}

	public void initPushServer(Context context, JSONObject params) {
		PushLog.i(TAG, "============================ Push Library Info ============================");
		PushLog.i(TAG, "Push Library Release Version : 4.0.0.12");
		PushLog.i(TAG, "Push Library Release Date : 2016.08.08");
		PushLog.i(TAG, "===========================================================================");
		// Nothing on this path sets mIsInitialised, so the else branch runs again on each call
		// until some other method has called initPushConfigInfo.
		if (mIsInitialised) {
			PushLog.d(TAG, "Already Registered.");
		} else {
			// Runs the three setup steps in order: PushUtils.encryptSharedInfo, then
			// PushHandler.initPushConfigInfo with params through loadManifestSettings, then
			// PushUtils.setParamSettings with the same params.
			PushUtils.encryptSharedInfo(context);
			loadManifestSettings(context, params);
			PushUtils.setParamSettings(context, params);
		}
	}

	/**
	 * @param context
	 * @return PushConfigInfo
	 */
	public PushConfigInfo getPushConfigInfo(Context context) {
		// Loads the config once before the first read, so a caller can ask for it without having
		// called initPushServer.
		if (!mIsInitialised) {
			initPushConfigInfo(context);
		}
		return PushHandler.getInstance().getPushConfigInfo(context);
	}

	/**
	 * The only place that sets mIsInitialised to true, and it does so after PushHandler has loaded
	 * the config for this context.
	 */
	private void initPushConfigInfo(Context context) {
		PushHandler.getInstance().initPushConfigInfo(context);
		mIsInitialised = true;
	}

	/**
	 * Unlike initPushConfigInfo, this uses the params overload and leaves mIsInitialised
	 * unchanged.
	 */
	private void loadManifestSettings(Context context, JSONObject params) {
		PushHandler.getInstance().initPushConfigInfo(context, params);
	}

	public void startPushService(Context context) {
		PushHandler.getInstance().startPushService(context);
	}

	public void stopPushService(Context context) {
		PushHandler.getInstance().stopPushService(context);
	}

	/**
	 * Used once registration is already done: it asks PushHandler for the registered service and
	 * sends an app-alive request instead of registering again.
	 */
	private void checkOnService(Context context) {
		PushHandler.getInstance().getResigterService(context);
		PushHandler.getInstance().reqAppAlive(context);
	}

	/**
	 * register push service
	 * 
	 * @param context
	 * @param stbId
	 */
	public void registerPushService(Context context, String stbId, String pcname) {
		// Returns without registering when there is no network, before the init flag or storage is
		// touched.
		if (!PushUtils.checkNetwork(context)) {
			PushLog.e(TAG, "registerPushService: network is not connected.");
			return;
		}
		if (!mIsInitialised) {
			initPushConfigInfo(context);
		}

		PushUtils.getVariable(context, "GCM_AUTHKEY", "");
		PushUtils.getVariable(context, "UPNS_AUTHKEY", "");

		// Stores the id only when it is non-empty, then delegates to registerPushService(Context),
		// which repeats the network and init checks and chooses between registering and
		// checkOnService.
		if (!TextUtils.isEmpty(stbId)) {
			PushUtils.setStringToStorage("STB_ID", stbId, context);
			PushUtils.setStbId(stbId);
			PushLog.e(TAG, "registerPushService: stbId is not null.");
		} else {
			PushLog.e(TAG, "registerPushService: stbId is null.");
		}
		
		registerPushService(context);
	}
	/**
	 * register push service
	 * 
	 * @param context
	 * @param stbId
	 */
	public void registerPushService(Context context, String stbId) {
		if (!PushUtils.checkNetwork(context)) {
			PushLog.e(TAG, "registerPushService: network is not connected.");
			return;
		}
		if (!mIsInitialised) {
			initPushConfigInfo(context);
		}

		PushUtils.getVariable(context, "GCM_AUTHKEY", "");
		PushUtils.getVariable(context, "UPNS_AUTHKEY", "");

		// Same as the three-argument overload: a non-empty stbId is stored, then the one-argument
		// overload decides between a fresh registration and checkOnService.
		if (!TextUtils.isEmpty(stbId)) {
			PushUtils.setStringToStorage("STB_ID", stbId, context);
			PushUtils.setStbId(stbId);
			PushLog.e(TAG, "registerPushService: stbId is not null.");
		} else {
			PushLog.e(TAG, "registerPushService: stbId is null.");
		}
		
		registerPushService(context);
	}

	/**
	 * register push service
	 * 
	 * @param context
	 */
	public void registerPushService(Context context) {
		if (!PushUtils.checkNetwork(context)) {
			PushLog.e(TAG, "registerPushService: network is not connected.");
			return;
		}
		if (!mIsInitialised) {
			initPushConfigInfo(context);
		}

		PushUtils.getVariable(context, "GCM_AUTHKEY", "");
		PushUtils.getVariable(context, "UPNS_AUTHKEY", "");

		// Registers through PushHandler only when PushUtils says registration is not yet done;
		// otherwise checkOnService runs its service lookup and alive request.
		if (!PushUtils.isDoneRegisterService(context)) {
			PushHandler.getInstance().registerPushService(context);
		} else {
			getInstance().checkOnService(context);
		}
	}

	/**
	 * register push service
	 * 
	 * @param context
	 */
	public void registerPushService(Context context, JSONObject params) {
		if (!PushUtils.checkNetwork(context)) {
			PushLog.e(TAG, "registerPushService: network is not connected.");
			return;
		}
		if (!mIsInitialised) {
			initPushConfigInfo(context);
		}

		PushUtils.getVariable(context, "GCM_AUTHKEY", "");
		PushUtils.getVariable(context, "UPNS_AUTHKEY", "");

		// Applies params and then always calls PushHandler.registerPushService, without the
		// isDoneRegisterService check used by the one-argument overload.
		PushUtils.setParamSettings(context, params);
		PushHandler.getInstance().registerPushService(context);
	}

	/**
	 * unregister push service
	 * 
	 * @param context
	 */
	public void unregisterPushService(Context context) {
		if (!mIsInitialised) {
			initPushConfigInfo(context);
		}
		// The config is loaded first so PushHandler has it for the unregister call; afterwards the
		// flag is cleared, which forces a reload in the next method that checks it.
		PushHandler.getInstance().unregisterPushService(context);
		mIsInitialised = false;
	}

	/**
	 * unregister push service
	 * 
	 * @param context
	 */
	public void unregisterPushService(Context context, String stbId) {
		if (!mIsInitialised) {
			initPushConfigInfo(context);
		}
		// A non-empty stbId is stored before PushHandler.unregisterPushService runs; the flag is
		// cleared afterwards as in the other overloads.
		if (!TextUtils.isEmpty(stbId)) {
			PushUtils.setStringToStorage("STB_ID", stbId, context);
			PushUtils.setStbId(stbId);
			PushLog.e(TAG, "unregisterPushService: stbId is not null.");
		} else {
			PushLog.e(TAG, "unregisterPushService: stbId is null.");
		}
		PushHandler.getInstance().unregisterPushService(context);
		mIsInitialised = false;
	}

	/**
	 * unregister push service
	 * 
	 * @param context
	 */
	public void unregisterPushService(Context context, JSONObject params) {
		if (!mIsInitialised) {
			initPushConfigInfo(context);
		}
		// Params are applied to the settings before unregistering, and the flag is cleared after.
		PushUtils.setParamSettings(context, params);
		PushHandler.getInstance().unregisterPushService(context);
		mIsInitialised = false;
	}

	/**
	 * register user information
	 * 
	 * @param context
	 * @param cuid
	 * @param cname
	 */
	public void registerPushUser(Context context, String cuid, String cname) {
		if (!mIsInitialised) {
			initPushConfigInfo(context);
		}

		// Unlike the service registration methods, this has no network check.
		PushHandler.getInstance().registPushUser(context, cuid, cname);
	}

	/**
	 * register user information
	 * 
	 * @param context
	 * @param params
	 */
	public void registerPushUser(Context context, JSONObject params) {
		if (!mIsInitialised) {
			initPushConfigInfo(context);
		}
		try {
			String cuid = "", cname = "";
			// params must be non-null: a null reaches params.has and throws NullPointerException,
			// which the JSONException handler does not catch. A missing CUID or CNAME key is sent
			// as an empty string.
			PushUtils.setParamSettings(context, params);
			if (params.has("CUID"))
				cuid = params.getString("CUID");
			if (params.has("CNAME"))
				cname = params.getString("CNAME");

			PushHandler.getInstance().registPushUser(context, cuid, cname);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * unregister user information
	 * 
	 * @param context
	 * @param cuid
	 * @param cname
	 */
	public void unregisterPushUser(Context context, String cuid, String cname) {
		if (!mIsInitialised) {
			initPushConfigInfo(context);
		}
		PushHandler.getInstance().unregistPushUser(context, cuid, cname);
	}

	/**
	 * unregister user information
	 * 
	 * @param context
	 * @param params
	 */
	public void unregisterPushUser(Context context, JSONObject params) {
		if (!mIsInitialised) {
			initPushConfigInfo(context);
		}
		try {
			String cuid = "", cname = "";
			// There is no setParamSettings call here, unlike the register overload. Absent keys
			// become empty strings, and a JSONException from getString is printed and the
			// unregister call is skipped.
			if (params.has("CUID"))
				cuid = params.getString("CUID");
			if (params.has("CNAME"))
				cname = params.getString("CNAME");
			PushHandler.getInstance().unregistPushUser(context, cuid, cname);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * register push service + user information
	 * 
	 * @param context
	 * @param cuid
	 * @param cname
	 */
	public void registerServiceAndUser(Context context, String cuid, String cname) {
		// Same gate as registerPushService: with no network there is no call at all.
		if (!PushUtils.checkNetwork(context)) {
			PushLog.e(TAG, "registerServiceAndUser: network is not connected.");
			return;
		}
		if (!mIsInitialised) {
			initPushConfigInfo(context);
		}

		PushUtils.getVariable(context, "GCM_AUTHKEY", "");
		PushUtils.getVariable(context, "UPNS_AUTHKEY", "");
		// PushHandler handles the service and user registration together in this one call.
		PushHandler.getInstance().registerServiceAndUser(context, cuid, cname);
	}

	/**
	 * register push service + user information
	 * 
	 * @param context
	 * @param params
	 */
	public void registerServiceAndUser(Context context, JSONObject params) {
		if (!PushUtils.checkNetwork(context)) {
			PushLog.e(TAG, "registerServiceAndUser: network is not connected.");
			return;
		}
		if (!mIsInitialised) {
			initPushConfigInfo(context);
		}

		PushUtils.getVariable(context, "GCM_AUTHKEY", "");
		PushUtils.getVariable(context, "UPNS_AUTHKEY", "");

		try {
			String cuid = "", cname = "";
			// Settings from params are applied before the CUID and CNAME keys are read. Missing
			// keys are sent as empty strings, and a JSONException skips the registration.
			PushUtils.setParamSettings(context, params);
			if (params.has("CUID"))
				cuid = params.getString("CUID");
			if (params.has("CNAME"))
				cname = params.getString("CNAME");

			PushHandler.getInstance().registerServiceAndUser(context, cuid, cname);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * register push service + user information
	 * 
	 * @param context
	 * @param cuid
	 * @param cname
	 */
	public void registerServiceAndUser(Context context, String cuid, String cname,
			String stbid) {
		// Returns silently when there is no network, without the log that the other overloads
		// write.
		if (!PushUtils.checkNetwork(context)) {
			return;
		}
		if (!mIsInitialised) {
			initPushConfigInfo(context);
		}

		PushUtils.getVariable(context, "GCM_AUTHKEY", "");
		PushUtils.getVariable(context, "UPNS_AUTHKEY", "");

		// After storing a non-empty stbid, delegates to the three-argument overload, which checks
		// network and init again.
		if (!TextUtils.isEmpty(stbid)) {
			PushUtils.setStringToStorage("STB_ID", stbid, context);
			PushUtils.setStbId(stbid);
			PushLog.e(TAG, "registerServiceAndUser: stbId is not null.");
		} else {
			PushLog.e(TAG, "registerServiceAndUser: stbId is null.");
		}

		registerServiceAndUser(context, cuid, cname);
	}

	/**
	 * send PUSH message through PNS
	 * 
	 * @param context
	 * @param mMessage
	 * @param mType
	 * @param mTargetperson
	 * @param sendKey
	 */
	public void sendPushMessage(Context context, String mMessage, String mType, String mTargetperson,
			String sendKey) {
		// The timestamp uses the device's default time zone and locale with the pattern
		// year/month/day hour:minute:second.
		Date mdate = new Date();
		SimpleDateFormat sdformat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		String mSentDate = sdformat.format(mdate);

		// An empty or null target falls back to the CUID in storage, so a message with no target
		// goes to the stored user.
		if (TextUtils.isEmpty(mTargetperson)) {
			mTargetperson = PushUtils.getStringFromStorage("CUID", context);
		}

		// Positional arguments to the twelve-argument PushHandler.sendPushMessage: app_id is this
		// app's package name, sfile is "alert.aif", traceid "E", sentid "device-android", priority
		// "3", keep_online "N", and skey is the caller's sendKey.
		PushHandler.getInstance().sendPushMessage(context, mTargetperson, context.getPackageName(),
				mMessage, "alert.aif", mSentDate, "E", "device-android",
				mType, "3", "N", sendKey);
	}

	/**
	 * send PUSH message through PNS
	 * 
	 * @param context
	 * @param mMessage
	 * @param mType
	 * @param mTargetperson
	 */
	public void sendPushMessage(Context context, String mMessage, String mType, String mTargetperson) {
		Date mdate = new Date();
		SimpleDateFormat sdformat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		String mSentDate = sdformat.format(mdate);

		if (TextUtils.isEmpty(mTargetperson)) {
			mTargetperson = PushUtils.getStringFromStorage("CUID", context);
		}

		// Same fixed values as the overload above, except that skey is fixed at "0002".
		PushHandler.getInstance().sendPushMessage(context, mTargetperson, context.getPackageName(),
				mMessage, "alert.aif", mSentDate, "E", "device-android",
				mType, "3", "N", "0002");
	}

	/**
	 * send PUSH message through PNS
	 * 
	 * @param ctx
	 * @param cuid
	 * @param app_id
	 * @param msg
	 * @param sfile
	 * @param sdate
	 * @param traceid
	 * @param sentid
	 * @param type
	 * @param priority
	 */
	public void sendPushMessage(Context ctx, String cuid, String app_id, String msg,
			String sfile, String sdate, String traceid, String sentid, String type,
			String priority, String keep_online, String skey) {

		// Only cuid gets a fallback; every other value goes to PushHandler as given, and this
		// overload has no init check.
		String mTargetperson = cuid;
		if (TextUtils.isEmpty(cuid)) {
			mTargetperson = PushUtils.getStringFromStorage("CUID", ctx);
		}
		PushHandler.getInstance().sendPushMessage(ctx, mTargetperson, app_id, msg, sfile, sdate,
				traceid, sentid, type, priority, keep_online, skey);
	}

	/**
	 * UPNS message receive confirm
	 * 
	 * @param ctx
	 * @param msgId
	 */
	public void upnsMessageReceiveConfirm(Context ctx, String msgId) {
		if (!mIsInitialised) {
			initPushConfigInfo(ctx);
		}

		// The confirmation is broadcast only when the configured receive-confirm type is set and
		// is not "auto"; an empty type or "auto" only logs.
		String msgConfirmType = getInstance().getPushConfigInfo(ctx).getReceiveConfirmType();
		if (!TextUtils.isEmpty(msgConfirmType) && !msgConfirmType.equals("auto")) {
			// The message info carries status "1", the message id as its unique key, and pnsid
			// "UPNS".
			ReadMessageInfo readMsgInfo = new ReadMessageInfo();

			readMsgInfo.setStatus("1");
			readMsgInfo.setMsgUniqueKey(msgId);
			readMsgInfo.setPnsid("UPNS");

			String bundle = ".UPNS_RECEIVE_CONFIRM";
			// The action is the package name plus ".ACTION_UPNS"; for example, a package
			// com.example.app gives com.example.app.ACTION_UPNS. The BUNDLE extra names the
			// request.
			Intent intent = new Intent(ctx.getPackageName() + ".ACTION_UPNS");
			intent.putExtra("BUNDLE", bundle);
			intent.putExtra("receive_msg_info", readMsgInfo);

			ctx.sendBroadcast(intent);
		} else {
			PushLog.d(TAG, "Not Supported.");
		}
	}

	/**
	 * UPNS subscribe
	 * 
	 * @param ctx
	 */
	public void upnsSubscribe(Context ctx) {
		if (!mIsInitialised) {
			initPushConfigInfo(ctx);
		}

		// Uses the same action as the receive-confirm broadcast; only the BUNDLE extra differs,
		// and no message info is attached.
		String bundle = ".UPNS_SUBSCRIBE";
		Intent intent = new Intent(ctx.getPackageName() + ".ACTION_UPNS");
		intent.putExtra("BUNDLE", bundle);

		ctx.sendBroadcast(intent);
	}

	/**
	 * Returns the value under key when it is present and defValue otherwise; a JSONException from
	 * getString is printed and also yields defValue.
	 */
	private String getStringJson(JSONObject json, String key, String defValue) {
		try {
			if (json.has(key)) {
				defValue = json.getString(key);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return defValue;
	}

	/**
	 * Uses an empty-string default, so absent fields reach ReadMessageInfo as "".
	 */
	private String getStringJson(JSONObject json, String key) {
		return getStringJson(json, key, "");
	}

	/**
	 * Registration of message receives confirm to PNS Server
	 * 
	 * @param ctx
	 *            : context
	 * @param strData
	 *            : Push Message(JSON STRING)
	 */
	public void pushMessageReceiveConfirm(Context ctx, String strData) {
		if (!mIsInitialised) {
			initPushConfigInfo(ctx);
		}
		try {
			JSONObject jObjData = new JSONObject(strData);
			ReadMessageInfo readMsgInfo = new ReadMessageInfo();

			String appId, seqNo, status, senderCode, sendDate, messageKey, cuid, psid;

			// A payload without an "mps" object is treated as UPNS, and its fields are read from
			// upper-case keys at the top level. Otherwise the fields come from the nested "mps"
			// object in lower case, and PSID and CUID come from storage.
			if (!jObjData.has("mps")) {
				// Upns case
				cuid = getStringJson(jObjData, "CUID");
				psid = getStringJson(jObjData, "PSID");
				messageKey = getStringJson(jObjData, "MESSAGEID");
				seqNo = getStringJson(jObjData, "SEQNO");
				senderCode = getStringJson(jObjData, "SENDERCODE");
				sendDate = getStringJson(jObjData, "SENDDATE");
				getStringJson(jObjData, "DB_IN", "");
				readMsgInfo.setPnsid("UPNS");
			} else {
				// GCM case
				JSONObject jsonData = jObjData.getJSONObject("mps");
				psid = PushUtils.getStringFromStorage("GCM_PSID", ctx);
				cuid = PushUtils.getStringFromStorage("CUID", ctx);

				messageKey = getStringJson(jsonData, "messageuniquekey");
				seqNo = getStringJson(jsonData, "seqno");
				senderCode = getStringJson(jsonData, "sender");
				sendDate = getStringJson(jsonData, "senddate");
				getStringJson(jsonData, "db_in");
				readMsgInfo.setPnsid("GCM");
			}
			appId = PushUtils.getAppId(ctx);
			// Status "2" marks a receive confirm; pushMessageReadConfirm sends "3" for the same
			// payload fields.
			status = "2";

			readMsgInfo.setAppId(appId);
			readMsgInfo.setStatus(status);
			readMsgInfo.setSeqNo(seqNo);
			readMsgInfo.setSenderCode(senderCode);
			readMsgInfo.setSendDate(sendDate);
			readMsgInfo.setMsgUniqueKey(messageKey);
			readMsgInfo.setPsid(psid);
			readMsgInfo.setCuid(cuid);

			PushConfigInfo rm = PushHandler.getInstance().getPushConfigInfo(ctx);
			// The version from the loaded config is sent along with the confirm.
			readMsgInfo.setVersion(rm.getVersion());

			PushHandler.getInstance().pushMessageReceiveConfirm(ctx, readMsgInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Registration of message confirm to PNS Server
	 * 
	 * @param ctx
	 *            : context
	 * @param strData
	 *            : Push Message(JSON STRING)
	 */
	public void pushMessageReadConfirm(Context ctx, String strData) {
		// "-1" is sent as the badge number as it stands, because only "1" makes the method read
		// the badge from the message.
		pushMessageReadConfirm(ctx, strData, "-1");
	}

	/**
	 * Registration of message confirm to PNS Server
	 * 
	 * @param ctx
	 *            : context
	 * @param strData
	 *            : Push Message(JSON STRING)
	 * @param bType
	 *            : "1" takes the badge number from the message, any other value is sent as is
	 */
	public void pushMessageReadConfirm(Context ctx, String strData, String bType) {
		if (!mIsInitialised) {
			// This overload initializes through initPushServer with null params rather than
			// initPushConfigInfo, and that path does not set mIsInitialised.
			getInstance().initPushServer(ctx);
		}

		String badgeNo = bType;
		ReadMessageInfo readMsgInfo = new ReadMessageInfo();

		try {
			final JSONObject jsonData = new JSONObject(strData);

			String cuid, psid, appId, messageKey, seqNo, status, senderCode, sendDate, dbIn;
			if (!jsonData.has("mps")) {
				// Upns case
				cuid = getStringJson(jsonData, "CUID");
				psid = getStringJson(jsonData, "PSID");
				messageKey = getStringJson(jsonData, "MESSAGEID");
				seqNo = getStringJson(jsonData, "SEQNO");
				senderCode = getStringJson(jsonData, "SENDERCODE");
				sendDate = getStringJson(jsonData, "SENDDATE");
				dbIn = getStringJson(jsonData, "DB_IN");
				// bType "1" replaces badgeNo with the message's BADGENO, or "0" if that key is
				// absent. A null bType throws here and lands in the catch, so nothing is sent.
				if (bType.equals("1")) {
					badgeNo = getStringJson(jsonData, "BADGENO", "0");
				}
				readMsgInfo.setPnsid("UPNS");
			} else {
				// GCM case
				final JSONObject jsonDataM = jsonData.getJSONObject("mps");
				psid = PushUtils.getStringFromStorage("GCM_PSID", ctx);
				cuid = PushUtils.getStringFromStorage("CUID", ctx);

				messageKey = getStringJson(jsonDataM, "messageuniquekey");
				seqNo = getStringJson(jsonDataM, "seqno");
				senderCode = getStringJson(jsonDataM, "sender");
				sendDate = getStringJson(jsonDataM, "senddate");
				dbIn = getStringJson(jsonDataM, "db_in");
				// The GCM badge key is lower-case "badgeno", again defaulting to "0".
				if (bType.equals("1")) {
					badgeNo = getStringJson(jsonDataM, "badgeno", "0");
				}

				readMsgInfo.setPnsid("GCM");
			}

			appId = PushUtils.getAppId(ctx);
			// Status "3" marks a read confirm, as opposed to the "2" used by
			// pushMessageReceiveConfirm.
			status = "3";

			readMsgInfo.setCuid(cuid);
			readMsgInfo.setPsid(psid);
			readMsgInfo.setSeqNo(seqNo);
			readMsgInfo.setAppId(appId);

			readMsgInfo.setSenderCode(senderCode);
			readMsgInfo.setSendDate(sendDate);
			readMsgInfo.setDbIn(dbIn);

			readMsgInfo.setStatus(status);
			readMsgInfo.setCurrentBadgeNo(badgeNo);

			readMsgInfo.setMsgUniqueKey(messageKey);

			// Unlike the receive confirm, this message info also carries the receiver server URL,
			// the UPNS server URL and the restart interval from the config, but no version.
			readMsgInfo.setReceivertServerUrl(PushHandler.getInstance().getPushConfigInfo(ctx)
					.getReceiverServerUrl());
			readMsgInfo.setUpnsServerUrl(PushHandler.getInstance().getPushConfigInfo(ctx)
					.getUpnsServerUrl());
			readMsgInfo.setUpnsRestartInterval(PushHandler.getInstance().getPushConfigInfo(ctx)
					.getUpnsRestartInterval());

			PushHandler.getInstance().pushMessageReadConfirm(ctx, readMsgInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Server ping timer
	 * 
	 * @param ctx
	 * @param time
	 */
	public void setKeepAliveInterval(Context ctx, long time) {
		// Forwards the value unchanged; this class adds no init check or range check.
		PushHandler.getInstance().setKeepAliveInterval(ctx, time);
	}

	/**
	 * MQTT server ping timer
	 * 
	 * @param ctx
	 * @param time
	 */
	public void setMqttKeepAliveInterval(Context ctx, long time) {
		PushHandler.getInstance().setMqttKeepAliveInterval(ctx, time);
	}

	/**
	 * Reads the agent package name from PushHandler's config without checking mIsInitialised, then
	 * asks CheckUpPushAgent whether that package is installed.
	 */
	public boolean isInstalledPushAgent(Context context) {
		CheckUpPushAgent cPush = new CheckUpPushAgent(context);
		String packageName = PushHandler.getInstance().getPushConfigInfo(context)
				.getAgentPackageName();
		return cPush.isInstalledPushAgent(packageName);
	}

	public void installPushAgent(Context context) {
		CheckUpPushAgent cPush = new CheckUpPushAgent(context);
		// Passes the configured APK name, not the package name, to installPushAgent.
		String packageName = PushHandler.getInstance().getPushConfigInfo(context).getAgentApkName();
		cPush.installPushAgent(packageName);
	}

	/**
	 * Run Push Agent
	 * 
	 * @param ctx
	 */
	public void runPushAgent(Context ctx) {
		if (!mIsInitialised) {
			initPushConfigInfo(ctx);
		}
		PushHandler.getInstance().runPushAgent(ctx);
	}

	/**
	 * Stop Push Agent
	 * 
	 * @param ctx
	 */
	public void stopPushAgent(Context ctx) {
		if (!mIsInitialised) {
			initPushConfigInfo(ctx);
		}
		PushHandler.getInstance().stopPushAgent(ctx);
	}

	/**
	 * Get Push PSID on PNS Server
	 * 
	 * @param ctx
	 * @return psid : PSID
	 */
	public String getPushPsid(Context ctx) {
		// Uses the same initPushServer path as pushMessageReadConfirm, so the PSID is read after
		// the manifest settings have been loaded.
		if (!mIsInitialised) {
			getInstance().initPushServer(ctx);
		}
		return PushHandler.getInstance().getPushPsid(ctx);
	}

	/**
	 * Get Push CUID on PNS Server
	 * 
	 * @param ctx
	 * @return cuid : CUID
	 */
	public String getPushCuid(Context ctx) {
		if (!mIsInitialised) {
			getInstance().initPushServer(ctx);
		}
		return PushHandler.getInstance().getPushCuid(ctx);
	}

	/**
	 * The callback, user-info and push-JSON accessors from here on forward to PushHandler without
	 * any init check.
	 */
	public void setCurrentCallback(Context ctx, String callbackData) {
		PushHandler.getInstance().setCurrentCallback(ctx, callbackData);
	}

	public String getCurrentCallback(Context ctx) {
		return PushHandler.getInstance().getCurrentCallback(ctx);
	}

	public void setUserInfo(Context ctx, String cuid, String name, String tel) {
		PushHandler.getInstance().setUserInfo(ctx, cuid, name, tel);
	}

	public JSONObject getUserInfo(Context ctx) {
		return PushHandler.getInstance().getUserInfo(ctx);
	}

	public void removeUserInfo(Context ctx) {
		PushHandler.getInstance().removeUserInfo(ctx);
	}

	public String getPushJsonData(Context ctx) {
		return PushHandler.getInstance().getPushJsonData(ctx);
	}

	public void setPushJsonData(Context ctx, String json) {
		PushHandler.getInstance().setPushJsonData(ctx, json);
	}

	public void removePushJsonData(Context ctx) {
		PushHandler.getInstance().removePushJsonData(ctx);
	}

	public String hasPushJsonData(Context ctx) {
		return PushHandler.getInstance().hasPushJsonData(ctx);
	}

	/**
	 * Show or hide logcat logs .
	 * 
	 * @param isOn
	 */
	public void setPushDebugOn(boolean isOn) {
		PushLog.setDebugOn(isOn);
	}

	public void registerUserGroup(final Context ctx, String groupName) {
		if (!mIsInitialised) {
			initPushConfigInfo(ctx);
		}
		PushHandler.getInstance().registerUserGroup(ctx, groupName);
	}

	public void unregisterUserGroup(final Context ctx, String groupName) {
		if (!mIsInitialised) {
			initPushConfigInfo(ctx);
		}
		PushHandler.getInstance().unregisterUserGroup(ctx, groupName);
	}

	public void isGCMTokenChanged(Context ctx, Handler handler) {
		if (!mIsInitialised) {
			initPushConfigInfo(ctx);
		}
		PushHandler.getInstance().isGCMTokenChanged(ctx, handler);
	}

	/**
	 * Set base badge no. Negative values become "0", values above 999 become "1000".
	 * 
	 * @param ctx
	 * @param badgeNo
	 */
	public void initBadgeNo(Context ctx, String badgeNo) {
		if (!mIsInitialised) {
			initPushConfigInfo(ctx);
		}
		try {
			// For example, "-5" becomes "0", "1500" becomes "1000" and "42" is kept. A value that
			// does not parse, including null, throws NumberFormatException, which is printed, and
			// the original string is passed on unchanged.
			int checkNo = Integer.valueOf(badgeNo);

			if (checkNo < 0) {
				badgeNo = "0";
			}

			if (checkNo > 999) {
				badgeNo = "1000";
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs whether or not parsing succeeded.
		PushHandler.getInstance().initBadgeNo(ctx, badgeNo);
	}

	public void setDeviceBadgeCount(Context ctx, String badgeNo) {
		Intent intent;
		// badgeNo must be numeric: Integer.parseInt throws NumberFormatException for a non-numeric
		// or null value before anything is sent, and this method does not catch it.
		intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
		intent.putExtra("badge_count_package_name", ctx.getPackageName());
		// The class name can be null when no launcher activity matches this package.
		intent.putExtra("badge_count_class_name", getLauncherClassName(ctx));
		intent.putExtra("badge_count", Integer.parseInt(badgeNo));
		ctx.sendBroadcast(intent);
	}

	/**
	 * Queries every activity that answers MAIN with the LAUNCHER category and returns the class
	 * name of the first one whose package equals this app's, ignoring case; returns null if none
	 * matches.
	 */
	private String getLauncherClassName(Context ctx) {
		PackageManager pm = ctx.getPackageManager();
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);

		List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
		for (ResolveInfo resolveInfo : resolveInfos) {
			String pkgName = resolveInfo.activityInfo.applicationInfo.packageName;
			if (pkgName.equalsIgnoreCase(ctx.getPackageName())) {
				String className = resolveInfo.activityInfo.name;
				return className;
			}
		}
		return null;
	}

}
