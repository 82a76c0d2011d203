/*
 * Turns a GCM push request broadcast into a call on a GCMReceiverService and reports the outcome
 * with a second broadcast. onReceive reads the "BUNDLE" extra to pick the operation, takes the
 * matching Serializable or JSON extra as input and starts the service call. Each anonymous
 * subclass overrides taskCompleted to put a reply bundle name and the result map's text into a
 * shared reply intent and broadcast it. For package a.b, requests arrive as a.b.ACTION_GCM and
 * replies go out as a.b.ACTION_COMPLETED with API_TYPE "GCM". Several operations send no reply
 * when the configured push type is "ALL", and the app-alive operation records a marker instead of
 * replying.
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
import m.client.push.library.service.GCMReceiverService;
import m.client.push.library.service.ReceiverService;
import m.client.push.library.utils.PushUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * GCM PUSH Library BroadcastReceiver JavaDoc.
 * 
 */
public class GcmActionReceiver extends BroadcastReceiver {
	private static final String TAG = GcmActionReceiver.class.getSimpleName();
	
	/**
	 * Set at the start of every onReceive and read by the completion callbacks to send the reply;
	 * each later broadcast overwrites it.
	 */
	private Context mContext;

	@Override
	public void onReceive(Context context, Intent intent) {
		
		this.mContext = context;
		// Configuration is loaded before dispatch because several callbacks read the push type
		// from it.
		PushHandler.getInstance().initPushConfigInfo(context);
		String actionBundle = intent.getStringExtra("BUNDLE");
		
		// A request without the BUNDLE extra ends here with no reply broadcast.
		if (actionBundle == null) {
			Logger.i("Empty Bundle !!");
			return;
		}
		
		Logger.d(intent.getAction().toString());
		Logger.i(intent.getExtras().toString());
		
		// A mismatched action is only logged; the BUNDLE extra still selects an operation below.
		if (!intent.getAction().equals(context.getPackageName() + ".ACTION_GCM")) {
			Logger.i("Not Support Action : " + context.getPackageName() + ".ACTION_GCM");
		}

		// One reply intent is created per received broadcast and declared final so every callback
		// can capture it. API_TYPE tells listeners that the reply came from the GCM path.
		final Intent retIntent = new Intent(context.getPackageName() + ".ACTION_COMPLETED");
		retIntent.putExtra("API_TYPE", "GCM");
		
		// 등록된 서비스 정보 요청
		if (actionBundle.equals(".GCM_IS_REGISTERED_SERVICE")) {
			PushServiceInfo pushServiceInfo = (PushServiceInfo) intent.getSerializableExtra("upns_checkon_info");
			
			ReceiverService receiverService = new GCMReceiverService() {
				@Override
				public void taskCompleted(Map<String, String> taskNo) {
					Log.d(GcmActionReceiver.TAG, "[GCMActionReceiver] ACTION_GCM_CHECKON_SERVICE task Completed! taskNo: " + taskNo.toString());
					retIntent.putExtra("BUNDLE", ".IS_REGISTERED_SERVICE");
					// The result map is sent as its toString text, for a typical map something
					// like {a=1, b=2}, not as separate extras.
					retIntent.putExtra("RESULT", taskNo.toString());
					GcmActionReceiver.this.mContext.sendBroadcast(retIntent);
				}
			};			
			receiverService.checkOnService(context, pushServiceInfo);
		}
		// 서비스 등록 요청
		else if (actionBundle.equals(".GCM_REG_PUSHSERVICE")) {
			PushServiceInfo pushServiceInfo = (PushServiceInfo) intent.getSerializableExtra("regist_push_info");
			
			ReceiverService receiverService = new GCMReceiverService() {
				@Override
				public void taskCompleted(Map<String, String> result) {
					Log.d(GcmActionReceiver.TAG, "[GcmActionReceiver] ACTION_REG_PUSHSERVICE task Completed! result.toString(): " + result.toString());

					// When the push type is "ALL" no reply is broadcast for this registration;
					// every other type gets a .REG_PUSHSERVICE reply.
					if (!"ALL".equals(PushHandler.getInstance().getPushConfigInfo(context).getPropertyPushType())) {
						retIntent.putExtra("BUNDLE", ".REG_PUSHSERVICE");
						retIntent.putExtra("RESULT", result.toString());
						GcmActionReceiver.this.mContext.sendBroadcast(retIntent);
					}
				}
			};
			receiverService.registService(context, pushServiceInfo);
		}
		// 서비스 등록 후 유저 등록 요청
		else if (actionBundle.equals(".GCM_REG_SERVICE_AND_USER")) {
			PushServiceInfo pushServiceInfo = (PushServiceInfo) intent.getSerializableExtra("regist_push_info");
			
			ReceiverService receiverService = new GCMReceiverService() {
				@Override
				public void taskCompleted(Map<String, String> result) {
					Log.d(GcmActionReceiver.TAG, "[GcmActionReceiver] ACTION_REG_PUSHSERVICE task Completed! result.toString(): " + result.toString());

					// The same "ALL" rule applies; the reply is named .REG_SERVICE_AND_USER so
					// listeners can tell it apart from a plain service registration.
					if (!"ALL".equals(PushHandler.getInstance().getPushConfigInfo(context).getPropertyPushType())) {
						retIntent.putExtra("BUNDLE", ".REG_SERVICE_AND_USER");
						retIntent.putExtra("RESULT", result.toString());
						GcmActionReceiver.this.mContext.sendBroadcast(retIntent);
					}
				}
			};
			receiverService.registServiceAndUser(context, pushServiceInfo);
		}  
		// 서비스 등록 정보 Refresh 요청
		else if (actionBundle.equals(".GCM_UPDATE_PUSHSERVICE_DATE")) {
			PushServiceInfo pushServiceInfo = (PushServiceInfo) intent.getSerializableExtra("regist_push_info");
			
			ReceiverService receiverService = new GCMReceiverService() {
				@Override
				public void taskCompleted(Map<String, String> result) {
					Log.d(GcmActionReceiver.TAG, "[GcmActionReceiver] ACTION_GCM_UPDATE_PUSHSERVICE_DATE task Completed! result.toString(): " + result.toString());

					// The date refresh replies under .REG_PUSHSERVICE, the same name used for
					// service registration, and does so whatever the push type.
					retIntent.putExtra("BUNDLE", ".REG_PUSHSERVICE");
					retIntent.putExtra("RESULT", result.toString());
					GcmActionReceiver.this.mContext.sendBroadcast(retIntent);
				}
			};
			receiverService.updatePushServiceDate(context, pushServiceInfo);
		}
		// 서비스 해제 요청
		else if (actionBundle.equals(".GCM_UNREG_PUSHSERVICE")) {
			
			// Unregistering the service reads no input extra; the service call receives only the
			// context.
			ReceiverService receiverService = new GCMReceiverService() {
				@Override
				public void taskCompleted(Map<String, String> result) {
					Log.d(GcmActionReceiver.TAG, "[GcmActionReceiver] ACTION_REG_PUSHSERVICE task Completed! result.toString(): " + result.toString());

					if (!"ALL".equals(PushHandler.getInstance().getPushConfigInfo(context).getPropertyPushType())) {
						retIntent.putExtra("BUNDLE", ".UNREG_PUSHSERVICE");
						retIntent.putExtra("RESULT", result.toString());
						GcmActionReceiver.this.mContext.sendBroadcast(retIntent);
					}
				}
			};
			receiverService.unRegistService(context);
		}
		// 유저 등록 요청
		else if (actionBundle.equals(".GCM_REG_USER")) {
			PushServiceInfo pushServiceInfo = (PushServiceInfo) intent.getSerializableExtra("regist_push_info");
			
			ReceiverService receiverService = new GCMReceiverService() {
				@Override
				public void taskCompleted(Map<String, String> result) {
					Log.d(GcmActionReceiver.TAG, "[GcmActionReceiver] ACTION_REG_USER task Completed! result.toString(): " + result.toString());

					if (!"ALL".equals(PushHandler.getInstance().getPushConfigInfo(context).getPropertyPushType())) {
						retIntent.putExtra("BUNDLE", ".REG_USER");
						retIntent.putExtra("RESULT", result.toString());
						GcmActionReceiver.this.mContext.sendBroadcast(retIntent);
					}
				}
			};
			receiverService.registPushUser(context, pushServiceInfo);
		}
		// 유저 해제 요청
		else if (actionBundle.equals(".GCM_UNREG_USER")) {
			PushServiceInfo pushServiceInfo = (PushServiceInfo) intent.getSerializableExtra("regist_push_info");
			
			ReceiverService receiverService = new GCMReceiverService() {
				@Override
				public void taskCompleted(Map<String, String> result) {
					Log.d(GcmActionReceiver.TAG, "[GcmActionReceiver] ACTION_UNREG_USER task Completed! result.toString(): " + result.toString());

					// Unlike user registration, unregistering a user replies whatever the push
					// type.
					retIntent.putExtra("BUNDLE", ".UNREG_USER");
					retIntent.putExtra("RESULT", result.toString());
					GcmActionReceiver.this.mContext.sendBroadcast(retIntent);
				}
			};
			receiverService.unregistPushUser(context, pushServiceInfo);
		} 
		// 서버로 메세지 전송
		else if (actionBundle.equals(".GCM_SEND_MESSAGE")) { 
			SendMessageInfo sendMessageInfo = (SendMessageInfo) intent.getSerializableExtra("send_msg_info");
			
			ReceiverService receiverService = new GCMReceiverService() {
				@Override
				public void taskCompleted(Map<String, String> result) {
					Log.d(GcmActionReceiver.TAG, "[GcmActionReceiver] ACTION_SEND_MESSAGE task Completed! result.toString(): " + result.toString());

					retIntent.putExtra("BUNDLE", ".SEND_MESSAGE");
					retIntent.putExtra("RESULT", result.toString());
					GcmActionReceiver.this.mContext.sendBroadcast(retIntent);
				}
			};
			receiverService.sendMessage(context, sendMessageInfo);
		}
		// 메세지 읽음 Ack 전송
		else if (actionBundle.equals(".GCM_READ_CONFIRM")) {
			ReadMessageInfo readMessageInfo = (ReadMessageInfo) intent.getSerializableExtra("read_msg_info");
			
			ReceiverService receiverService = new GCMReceiverService() {
				@Override
				public void taskCompleted(Map<String, String> result) {
					Log.d(GcmActionReceiver.TAG, "[GcmActionReceiver] ACTION_READ_CONFIRM task Completed! result.toString(): " + result.toString());

					retIntent.putExtra("BUNDLE", ".READ_CONFIRM");
					retIntent.putExtra("RESULT", result.toString());
					GcmActionReceiver.this.mContext.sendBroadcast(retIntent);
				}
			};
			receiverService.sendReadAck(context, readMessageInfo);
		}
		// 메세지 수신 Ack 전송
		else if (actionBundle.equals(".GCM_RECEIVE_CONFIRM")) {
			// The receipt confirmation reads the receive_msg_info extra into the same
			// ReadMessageInfo type used for read confirmation, then calls sendSentAck.
			ReadMessageInfo readMessageInfo = (ReadMessageInfo) intent.getSerializableExtra("receive_msg_info");

			ReceiverService receiverService = new GCMReceiverService() {
				@Override
				public void taskCompleted(Map<String, String> result) {
					Log.d(GcmActionReceiver.TAG, "[GcmActionReceiver] ACTION_GCM_RECEIVE_CONFIRM task Completed! result.toString(): " + result.toString());

					retIntent.putExtra("BUNDLE", ".RECEIVE_CONFIRM");
					retIntent.putExtra("RESULT", result.toString());
					GcmActionReceiver.this.mContext.sendBroadcast(retIntent);
				}
			};
			receiverService.sendSentAck(context, readMessageInfo);
		}
		// 배지번호 초기화
		else if (actionBundle.equals(".GCM_INITBADGENO")) {
			JSONObject badgeInfo = null;
			// If the badge_info text is not valid JSON, the error is printed and badgeInfo is
			// still null when it is passed to initBadgeNo.
			try {
				badgeInfo = new JSONObject(intent.getStringExtra("badge_info"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			ReceiverService receiverService = new GCMReceiverService() {

				@Override
				public void taskCompleted(Map<String, String> result) {
					Log.d(GcmActionReceiver.TAG, "[GcmActionReceiver] ACTION_INITBADGE_COMPLETED task Completed! result.toString(): " + result.toString());
					
					retIntent.putExtra("BUNDLE", ".INITBADGENO");
					retIntent.putExtra("RESULT", result.toString());
					GcmActionReceiver.this.mContext.sendBroadcast(retIntent);
				}
			};
			receiverService.initBadgeNo(context, badgeInfo);
		}
		// APP 사용 여부 업데이트
		else if (actionBundle.equals(".GCM_APPALIVE")) {
			JSONObject aliveInfo = null;
			try {
				// As with the badge case, invalid app_alive_info text leaves aliveInfo null when
				// it is passed to reqAppAvlie.
				aliveInfo = new JSONObject(intent.getStringExtra("app_alive_info"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			ReceiverService receiverService = new GCMReceiverService() {
				@Override
				public void taskCompleted(Map<String, String> result) {
					Logger.d(" ACTION_GCM_APPALIVE task Completed! taskNo: " + result.toString());
					
					// No reply broadcast is sent here; completion is recorded through PushUtils
					// with GCM_APPALIVE_UPDATE.
					PushUtils.setAppAliveUpdate(context, "GCM_APPALIVE_UPDATE");
				}
			};
			receiverService.reqAppAvlie(context, aliveInfo);
		}
		// 오류 처리
		else {
			// Unknown BUNDLE values are logged and get no reply.
			Log.d(TAG, "Not supported GCM action!");
		}
	}
}
