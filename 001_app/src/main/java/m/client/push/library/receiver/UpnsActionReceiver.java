/*
 * Relays push-service requests from inside the app to the UPNS receiver service and broadcasts
 * each result back to the same app. onReceive accepts only the package-scoped ACTION_UPNS action.
 * It picks an operation from the "BUNDLE" string extra, reads that operation's Serializable,
 * string or JSON extra, and calls the matching UPNSReceiverService method. Branches that report
 * back override taskCompleted in an anonymous subclass, which fills a shared reply intent with a
 * reply name and the result map's text and broadcasts it as ACTION_COMPLETED. Subscribe,
 * status-"1" receive confirmations and app-alive send no reply broadcast.
 */
package m.client.push.library.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Map;

import m.client.push.library.PushHandler;
import m.client.push.library.common.Logger;
import m.client.push.library.common.PushServiceInfo;
import m.client.push.library.common.ReadMessageInfo;
import m.client.push.library.common.SendMessageInfo;
import m.client.push.library.service.ReceiverService;
import m.client.push.library.service.UPNSReceiverService;
import m.client.push.library.service.UPNSService;
import m.client.push.library.utils.PushUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UpnsActionReceiver extends BroadcastReceiver {
	private static final String TAG = UpnsActionReceiver.class.getSimpleName();
	/**
	 * Context of the latest onReceive call; the anonymous taskCompleted callbacks reach it through
	 * UpnsActionReceiver.this to send their reply, and the subscribe and pub-ack branches pass it
	 * to UPNSService.
	 */
	private Context mContext;

	@Override
	public void onReceive(Context context, Intent intent) {
		mContext = context;
		// Runs on every broadcast, before any filtering, so push configuration is set up even for
		// intents that are then ignored.
		PushHandler.getInstance().initPushConfigInfo(context);

		// The operation name travels in the "BUNDLE" extra, not in the intent action; without it
		// nothing is dispatched and nothing is logged beyond the empty notice.
		String action = intent.getStringExtra("BUNDLE");
		if (action == null) {
			Logger.i("Empty Bundle !!");
			return;		
		}

		Logger.i(intent.getAction().toString());
		Logger.i(intent.getExtras().toString());

		// Only the action built from this app's package name is served, e.g. package "a.b" must
		// send "a.b.ACTION_UPNS"; anything else is logged and dropped.
		if (!intent.getAction().equals(context.getPackageName() + ".ACTION_UPNS")) {
			Logger.i("Not Support Action : " + context.getPackageName() + ".ACTION_UPNS");
			return;
		}

		// in this case, receiver goes back to the intent 'broadcast ACTION_COMPLETED'
		final Intent retIntent = new Intent(mContext.getPackageName() + ".ACTION_COMPLETED");
		// setPackage limits the reply to receivers inside this app; for package "a.b" the reply
		// action is "a.b.ACTION_COMPLETED", and API_TYPE "UPNS" tells the listener which backend
		// answered.
		retIntent.setPackage(mContext.getPackageName());
		retIntent.putExtra("API_TYPE", "UPNS");

		// Each branch maps a request name to a reply name by dropping the "UPNS_" prefix, e.g.
		// ".UPNS_IS_REGISTERED_SERVICE" replies as ".IS_REGISTERED_SERVICE". Only one branch runs
		// per broadcast, so retIntent is filled by a single callback.
		if(action.equals(".UPNS_IS_REGISTERED_SERVICE")) {
			// The registration check reads its PushServiceInfo under "upns_checkon_info", a key
			// distinct from the "regist_push_info" used by the registration branches below.
			PushServiceInfo checkOnInfo  = (PushServiceInfo) intent.getSerializableExtra("upns_checkon_info");
			ReceiverService upnsService = new UPNSReceiverService() {

				@Override
				public void taskCompleted(Map<String, String> resMap) {
					// send callback message using intent!
					Logger.e(resMap.toString());

					retIntent.putExtra("BUNDLE", ".IS_REGISTERED_SERVICE");
					// RESULT holds resMap.toString(), the map's text form, so whoever handles
					// ACTION_COMPLETED must parse that text rather than read typed extras.
					retIntent.putExtra("RESULT", resMap.toString());
					UpnsActionReceiver.this.mContext.sendBroadcast(retIntent);
				}
			};
			upnsService.checkOnService(context, checkOnInfo);

		} else if(action.equals(".UPNS_REG_PUSHSERVICE")) {
			PushServiceInfo registPushInfo  = (PushServiceInfo) intent.getSerializableExtra("regist_push_info");
			ReceiverService upnsService = new UPNSReceiverService() {

				@Override
				public void taskCompleted(Map<String, String> resMap) {
					// send callback message using intent!
					Log.d(UpnsActionReceiver.TAG, "[UpnsActionReceiver] ACTION_REG_PUSHSERVICE task Completed! taskNo: " + resMap.toString());

					retIntent.putExtra("BUNDLE", ".REG_PUSHSERVICE");
					retIntent.putExtra("RESULT", resMap.toString());
					UpnsActionReceiver.this.mContext.sendBroadcast(retIntent);
				}
			};
			upnsService.registService(context, registPushInfo);

		} else if(action.equals(".UPNS_UNREG_PUSHSERVICE")) {
			// Unregistering the service reads no extra; only the context is passed on.
			ReceiverService upnsService = new UPNSReceiverService() {

				@Override
				public void taskCompleted(Map<String, String> resMap) {
					// send callback message using intent!
					Log.d(UpnsActionReceiver.TAG, "[UpnsActionReceiver] ACTION_UNREG_PUSHSERVICE task Completed! taskNo: " + resMap.toString());

					retIntent.putExtra("BUNDLE", ".UNREG_PUSHSERVICE");
					retIntent.putExtra("RESULT", resMap.toString());
					UpnsActionReceiver.this.mContext.sendBroadcast(retIntent);
				}
			};
			upnsService.unRegistService(context);

		} else if (action.equals(".UPNS_REG_SERVICE_AND_USER")) {
			// This branch, REG_USER and UNREG_USER all read the same "regist_push_info" key, so
			// callers put user data under that name for each of them.
			PushServiceInfo serviceAndUserInfo  = (PushServiceInfo) intent.getSerializableExtra("regist_push_info");
			ReceiverService upnsService = new UPNSReceiverService() {

				@Override
				public void taskCompleted(Map<String, String> resMap) {
					// send callback message using intent!
					Log.d(UpnsActionReceiver.TAG, "[UpnsActionReceiver] ACTION_UPNS_REG_SERVICE_AND_USER task Completed! taskNo: " + resMap.toString());

					retIntent.putExtra("BUNDLE", ".REG_SERVICE_AND_USER");
					retIntent.putExtra("RESULT", resMap.toString());
					UpnsActionReceiver.this.mContext.sendBroadcast(retIntent);
				}
			};
			upnsService.registServiceAndUser(context, serviceAndUserInfo);
			
		} else if (action.equals(".UPNS_REG_USER")) {
			PushServiceInfo userInfo = (PushServiceInfo) intent.getSerializableExtra("regist_push_info");
			ReceiverService upnsService = new UPNSReceiverService() {

				@Override
				public void taskCompleted(Map<String, String> resMap) {
					// send callback message using intent!
					Log.d(UpnsActionReceiver.TAG, "[UpnsActionReceiver] ACTION_REG_USER task Completed! package Name: " );

					retIntent.putExtra("BUNDLE", ".REG_USER");
					retIntent.putExtra("RESULT", resMap.toString());
					UpnsActionReceiver.this.mContext.sendBroadcast(retIntent);
				}
			};
			upnsService.registPushUser(context, userInfo);

		} else if (action.equals(".UPNS_UNREG_USER")) {
			PushServiceInfo unRegUserInfo  = (PushServiceInfo) intent.getSerializableExtra("regist_push_info");
			ReceiverService upnsService = new UPNSReceiverService() {

				@Override
				public void taskCompleted(Map<String, String> resMap) {
					// send callback message using intent!
					Log.d(UpnsActionReceiver.TAG, "[UpnsActionReceiver] ACTION_UNREG_USER task Completed! taskNo: " + resMap.toString());

					retIntent.putExtra("BUNDLE", ".UNREG_USER");
					retIntent.putExtra("RESULT", resMap.toString());
					UpnsActionReceiver.this.mContext.sendBroadcast(retIntent);
				}
			};
			upnsService.unregistPushUser(context, unRegUserInfo);

		} else if (action.equals(".UPNS_SEND_MESSAGE")) {
			// Sending reads a SendMessageInfo under "send_msg_info"; read confirmation below reads
			// a ReadMessageInfo under "read_msg_info", and receive confirmation under
			// "receive_msg_info".
			SendMessageInfo MessageInfo = (SendMessageInfo) intent.getSerializableExtra("send_msg_info");
			ReceiverService upnsService = new UPNSReceiverService() {

				@Override
				public void taskCompleted(Map<String, String> resMap) {
					// send callback message using intent!
					Log.d(UpnsActionReceiver.TAG, "[UpnsActionReceiver] ACTION_SEND_MESSAGE task Completed! taskNo: " + resMap.toString());

					retIntent.putExtra("BUNDLE", ".SEND_MESSAGE");
					retIntent.putExtra("RESULT", resMap.toString());
					UpnsActionReceiver.this.mContext.sendBroadcast(retIntent);
				}
			};
			upnsService.sendMessage(context, MessageInfo);

		} else if (action.equals(".UPNS_READ_CONFIRM")) {
			ReadMessageInfo receiveInfo = (ReadMessageInfo) intent.getSerializableExtra("read_msg_info");
			
			ReceiverService upnsService = new UPNSReceiverService() {

				@Override
				public void taskCompleted(Map<String, String> resMap) {
					// send callback message using intent!

					Log.d(UpnsActionReceiver.TAG, "[UpnsActionReceiver] ACTION_READ_CONFIRM task Completed! taskNo: " + resMap.toString());
					retIntent.putExtra("BUNDLE", ".READ_CONFIRM");
					retIntent.putExtra("RESULT", resMap.toString());
					UpnsActionReceiver.this.mContext.sendBroadcast(retIntent);

				}
			};
			upnsService.sendReadAck(context, receiveInfo);

		} else if (action.equals(".UPNS_RECEIVE_CONFIRM")) {
			ReadMessageInfo receiveInfo  = (ReadMessageInfo) intent.getSerializableExtra("receive_msg_info");
			// Status "1" sends only a PubAck for the message's unique key through UPNSService and
			// broadcasts no reply; any other status, including null, goes through sendSentAck and
			// replies ".RECEIVE_CONFIRM". Putting the constant first keeps a null status from
			// throwing.
			if ("1".equals(receiveInfo.getStatus())) {
				//PubAck 처리. (PubAck 서버 수신 확인 처리)
				UPNSService.actionPubAck(mContext, receiveInfo.getMsgUniqueKey());
			} else {
				ReceiverService upnsService = new UPNSReceiverService() {

					@Override
					public void taskCompleted(Map<String, String> resMap) {
						// send callback message using intent!
						Log.d(UpnsActionReceiver.TAG, "[UpnsActionReceiver] ACTION_UPNS_RECEIVE_CONFIRM task Completed! taskNo: " + resMap.toString());
						retIntent.putExtra("BUNDLE", ".RECEIVE_CONFIRM");
						retIntent.putExtra("RESULT", resMap.toString());
						UpnsActionReceiver.this.mContext.sendBroadcast(retIntent);
					}
				};
				upnsService.sendSentAck(context, receiveInfo);
			}	

		} else if (action.equals(".UPNS_REG_GROUP")) {
			// Group registration and unregistration take the group description as a plain string
			// under "group_info" and pass it on unparsed.
			String groupInfo = intent.getStringExtra("group_info") ;
			ReceiverService upnsService = new UPNSReceiverService() {

				@Override
				public void taskCompleted(Map<String, String> resMap) {
					// send callback message using intent!
					Log.d(UpnsActionReceiver.TAG, "[UpnsActionReceiver] ACTION_READ_CONFIRM task Completed! taskNo: " + resMap.toString());

					retIntent.putExtra("BUNDLE", ".REG_GROUP");
					retIntent.putExtra("RESULT", resMap.toString());
					UpnsActionReceiver.this.mContext.sendBroadcast(retIntent);

				}
			};
			upnsService.regGroup(context, groupInfo);

		} else if (action.equals(".UPNS_UNREG_GROUP")) {
			String groupInfo = intent.getStringExtra("group_info") ;
			ReceiverService upnsService = new UPNSReceiverService() {

				@Override
				public void taskCompleted(Map<String, String> resMap) {
					Log.d(UpnsActionReceiver.TAG, "[UpnsActionReceiver] ACTION_READ_CONFIRM task Completed! taskNo: " + resMap.toString());

					retIntent.putExtra("BUNDLE", ".UNREG_GROUP");
					retIntent.putExtra("RESULT", resMap.toString());
					UpnsActionReceiver.this.mContext.sendBroadcast(retIntent);
				}
			};
			upnsService.unregGroup(context, groupInfo);

		} else if (action.equals(".UPNS_SUBSCRIBE")) {
			// Subscribing calls UPNSService directly with no callback, so no ACTION_COMPLETED is
			// sent for it.
			UPNSService.actionSubscribe(mContext);
		} else if (action.equals(".UPNS_INITBADGENO")) {
			JSONObject badgeInfo = null;

			try {
				// If "badge_info" is not valid JSON, the exception is only printed and badgeInfo
				// stays null, so initBadgeNo is still called, with null.
				badgeInfo = new JSONObject(intent.getStringExtra("badge_info"));
				
			} catch (JSONException e) {
				e.printStackTrace();
			} 

			ReceiverService upnsReceiverService =  new UPNSReceiverService() {

				@Override
				public void taskCompleted(Map<String, String> resMap) {
					// send callback message using intent!
					Log.d(UpnsActionReceiver.TAG, "[GcmActionReceiver] ACTION_INITBADGE_COMPLETED task Completed! result.toString(): " + resMap.toString());

					retIntent.putExtra("BUNDLE", ".INITBADGENO");
					retIntent.putExtra("RESULT", resMap.toString());
					UpnsActionReceiver.this.mContext.sendBroadcast(retIntent);
				}
			};
			upnsReceiverService.initBadgeNo(context, badgeInfo);

		} else if (action.equals(".UPNS_APPALIVE")) {

			JSONObject appAliveInfo=null;
			try {
				// Same pattern as the badge branch: a parse failure leaves appAliveInfo null and
				// the request is still sent.
				appAliveInfo = new JSONObject(intent.getStringExtra("app_alive_info"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			ReceiverService upnsService = new UPNSReceiverService() {

				@Override
				public void taskCompleted(Map<String, String> resMap) {
					Logger.d( " ACTION_UPNS_APPALIVE task Completed! taskNo: " + resMap.toString());
					// Instead of a reply broadcast, completion is passed to
					// PushUtils.setAppAliveUpdate with the marker "UPNS_APPALIVE_UPDATE".
					PushUtils.setAppAliveUpdate(context, "UPNS_APPALIVE_UPDATE");
				}
			};
			upnsService.reqAppAvlie(context, appAliveInfo);
			
		} else {
			// Unknown BUNDLE values are only logged; no reply is broadcast.
			Log.d(TAG, "Not supported UPNS action!");
		}
	}
}
