package com.brarelia.smartpay.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.brarelia.smartpay.GCMIntentService;
import com.brarelia.smartpay.push.NewPushPopupActivity;
import com.brarelia.smartpay.renewal.def.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.payment.MessageArrivedHandler;
import app.payment.PushMessage;
import app.payment.PushNotificationTask;
import app.payment.RequestDispatchThread;
import kr.co.dorrivio.smartpay.common.L;
import m.client.push.library.PushManager;
import m.client.push.library.common.PushConstants;

/**
 * Receives the push messages that the push library hands to the app (UPNS_MESSAGE_ARRIVED from
 * the MQTT broker, GCM_MESSAGE_ARRIVED from GCM): reads each one, confirms its receipt to the
 * push server, stores it for the app and shows it (PushNotificationTask).
 */
public class MessageArrivedReceiver extends BroadcastReceiver {

    private static final String TAG = MessageArrivedReceiver.class.getSimpleName();

    /** Runs a message's request to the app's push receiver (GCMIntentService) on the main thread. */
    public final MessageArrivedHandler requestHandler = new MessageArrivedHandler(this);

    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String packageName = context.getPackageName();
        if (!(packageName + PushConstants.ACTION_UPNS_MESSAGE_ARRIVED).equals(action)
                && !(packageName + PushConstants.ACTION_GCM_MESSAGE_ARRIVED).equals(action)) {
            return;
        }

        String json = intent.getStringExtra("JSON");
        PushMessage message = readMessage(json);
        if (message == null) {
            L.e(TAG, "not a push message, dropped: " + json);
            return;
        }

        PushManager.getInstance().pushMessageReceiveConfirm(context, json);
        PushManager.getInstance().setPushJsonData(context, json);

        this.context = context.getApplicationContext();
        new PushNotificationTask(this, this.context, (int) message.getMsgId(), message).execute();
    }

    /** The picture at the URL, or null when there is none or it can't be read. */
    public Bitmap downLoadBitmap(String url) {
        return Utils.downloadBitmap(url);
    }

    /** A message that arrives while the app is in front: its popup. */
    public void handleForegroundPush(PushMessage message, int notificationId) {
        Intent popup = new Intent(context, NewPushPopupActivity.class);
        popup.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(popup);
    }

    /** A message in the background: handed to the app's push receiver once no request is running. */
    public void checkRequstGetPushMsg(PushMessage message, int notificationId) {
        new RequestDispatchThread(this, message, notificationId).start();
    }

    private void requestGetPushMsg(PushMessage message, int notificationId) {
        context.startService(GCMIntentService.messageIntent(context, message, notificationId));
    }

    public static void requestGetPushMsg(MessageArrivedReceiver receiver, PushMessage message, int notificationId) {
        receiver.requestGetPushMsg(message, notificationId);
    }

    /** The messages that the push library holds for the app (it keeps the latest). */
    public static List<PushMessage> storedMessages(Context context) {
        List<PushMessage> messages = new ArrayList<PushMessage>();
        PushMessage message = readMessage(PushManager.getInstance().getPushJsonData(context));
        if (message != null) {
            messages.add(message);
        }
        return messages;
    }

    /**
     * The message in the library's JSON: UPNS sends MESSAGE, EXT, MESSAGEID, SENDERCODE, SEQNO at
     * the top level; GCM sends aps (alert) and mps (ext, messageuniquekey, sender, seqno), each
     * as an object or as its string form. Null when it is no JSON or carries no message text.
     */
    public static PushMessage readMessage(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject root = new JSONObject(json);
            PushMessage message = new PushMessage();
            String text;
            if (root.has("mps")) {
                JSONObject aps = object(root, "aps");
                JSONObject mps = object(root, "mps");
                text = aps.optString("alert", "");
                message.setExtra(mps.optString("ext", ""));
                message.setPushTag(mps.optString("messageuniquekey", ""));
                message.setSender(mps.optString("sender", ""));
                message.setMsgId(mps.optLong("seqno", -1L));
            } else {
                text = root.optString(PushConstants.KEY_MESSAGE, "");
                message.setExtra(root.optString(PushConstants.KEY_EXT, ""));
                message.setPushTag(root.optString(PushConstants.KEY_MESSAGEID, ""));
                message.setSender(root.optString("SENDERCODE", ""));
                message.setMsgId(root.optLong(PushConstants.KEY_SEQNO, -1L));
            }
            if (text.isEmpty()) {
                return null;
            }
            message.setMessage(text);
            message.setSummary(text);
            message.setTimestamp(System.currentTimeMillis());
            message.setPayload(String.valueOf(message.getMsgId()));
            return message;
        } catch (JSONException e) {
            return null;
        }
    }

    private static JSONObject object(JSONObject root, String key) throws JSONException {
        Object value = root.get(key);
        return value instanceof JSONObject ? (JSONObject) value : new JSONObject(value.toString());
    }
}
