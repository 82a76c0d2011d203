/*
 * Receives GCM downstream messages and hands their JSON payload to the app as a package-local
 * broadcast. onMessageReceived and onDeletedMessages both feed generateNotification, which posts
 * its work to the main looper. There the payload is parsed and its aps and mps objects are
 * required. When mps.enc is "PBK" or "PVK", the alert and ext fields are SEED-decrypted in place,
 * and the result is broadcast with the original payload attached. The wakeLock field is shared
 * between generateNotification and setScreenLock and is held only around sendBroadcast; the
 * upstream send callbacks only log.
 */
package m.client.push.library.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;

import m.client.push.library.common.Logger;
import m.client.push.library.common.PushLog;
import m.client.push.library.seed.SEED;
import m.client.push.library.utils.PushAESUtil;
import m.client.push.library.utils.PushUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * GCM Service <br>
 *
 */
public class GCMIntentService extends GcmListenerService {

    public static final String TAG = "GCMIntentService";
    
    /**
     * Created lazily by setScreenLock and set back to null on release, so each broadcast uses a
     * newly created wake lock.
     */
    PowerManager.WakeLock wakeLock = null;
        
    /**
     * GCM 메시지를 수신받은 경우 호출되는 callback 메서드
     * @param from the sender
     * @param data the data payload of the message
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        // The whole payload is read as one JSON string under the "message" key. A missing key
        // gives null, which generateNotification drops at its empty check.
        String revMessage = data.getString("message");
        Log.i(TAG, "Gcm Received message:" + revMessage);

        generateNotification(revMessage);
    }

    /**
     * GCM server로 부터 삭제된 메시지에 대한 notification을 받은 경우 호출되는 메서드
     */
    @Override
    public void onDeletedMessages() {
        PushLog.i(TAG, "Gcm Received deleted messages notification");
        // This string is not a JSON object, so in generateNotification the JSONObject constructor
        // throws JSONException, which is caught and printed. No broadcast results.
        String message = "gcm_deleted";
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Starting the activity only when resolveActivity finds a match keeps startActivity from
        // throwing ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }

        generateNotification(message);
    }

    /**
     * GCM server로의 메시지 전송에 성공한 경우
     * @param msgId the message ID
     */
    @Override
    public void onMessageSent(String msgId) {
        PushLog.i(TAG, "Upstream message sent. Id=" + msgId);
    }

    /**
     * GCM server로의 메시지 전송에 실패한 경우 error.
     * @param msgId the message ID
     * @param error the error description
     */
    @Override
    public void onSendError(String msgId, String error) {
        PushLog.i(TAG, "Upstream message send error. Id=" + msgId + ", error" + error);
    }
    
    /**
     * GCM 사용시 payload를 전달하기 위해 broadcast하는 메서드
     * @param JsonString payload 
     */
    private void generateNotification(final String JsonString) {
        // Because the work is posted to the main looper, parsing, decryption and the broadcast run
        // on the UI thread after this method has returned, not on the GCM callback thread.
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null or empty payload is logged and dropped before any parsing.
                    if(TextUtils.isEmpty(JsonString)) {
                        PushLog.d(TAG, "JsonString::: "+ JsonString);
                        return;
                    }
                    
                    // Doze 모드용 dummy 메시지는 로그만 남긴다.
                    if(JsonString.contains("DOZ_DUMMY")) {
                        Logger.i(JsonString);
                    } else {
                        JSONObject jsonObj = new JSONObject(JsonString);
                        // getJSONObject throws JSONException when aps or mps is missing or is not
                        // an object. That jumps to the outer catch, and nothing is broadcast.
                        JSONObject aps = jsonObj.getJSONObject("aps");
                        
                        JSONObject mps = jsonObj.getJSONObject("mps");
                        // appid가 없으면 JSONException으로 처리를 중단한다.
                        mps.getString("appid");
                        
                        String sendAction = getApplicationContext().getPackageName() + ".GCM_MESSAGE_ARRIVED";
                        PushLog.d("generateNotification", "sendAction:: " + sendAction + "Body:: " + JsonString);
                        
                        Intent intent = new Intent(sendAction);
                        intent.setPackage(getApplicationContext().getPackageName());
                        
                        // enc defaults to "" when absent. Such payloads skip both decryption
                        // blocks and are forwarded as received.
                        String enc = PushUtils.getJsonString(mps, "enc", "");
                        if(enc.equals("PBK")) {
                            String alert = PushUtils.getJsonString(aps, "alert", "");
                            String ext = PushUtils.getJsonString(mps, "ext", "");

                            String psid = "";
                            
                            // If PushAESUtil or decrypt throws, the exception is swallowed and
                            // psid stays "". The SEED calls below still run, and their failures
                            // are only logged.
                            try {
                                PushAESUtil aesUtil = PushAESUtil.getInstance(getApplicationContext());
                                psid = aesUtil.decrypt(aesUtil.getkey());
                                if(psid.length() == 16) {//고정키 16자리를 32자리로 변경하기위해 key+key처리
                                    psid = psid+psid;
                                }
                            } catch (Exception e) {}

                            // Alert and ext are decrypted in separate try blocks, so a failure in
                            // one leaves the other unaffected; a failed field keeps its encrypted
                            // text. After a success, aps is written back into jsonObj as a string,
                            // not a nested object.
                            try {
                                String decString = new String(SEED.decryptFromBase64(alert, psid));
                                aps.put("alert", decString);
                                jsonObj.put("aps", aps.toString());
                                Logger.w(decString);
                            } catch (Exception e) {
                                Logger.e("alert decrypt error");
                            }
                            

                            try {
                                String decString = new String(SEED.decryptFromBase64(ext, psid));
                                mps.put("ext", decString);
                                jsonObj.put("mps", mps.toString());
                                Logger.w(decString);
                            } catch (Exception e) {
                                Logger.e("ext decrypt error");
                            }
                        }
                        else if(enc.equals("PVK")) {
                            String alert = PushUtils.getJsonString(aps, "alert", "");
                            String ext = PushUtils.getJsonString(mps, "ext", "");

                            // PVK uses the stored GCM_PSID registration token as the SEED key
                            // instead of the key held by PushAESUtil.
                            String psid = PushUtils.getStringFromStorage("GCM_PSID", getApplicationContext());

                            try {
                                String decString = new String(SEED.decryptFromBase64(alert, psid));
                                aps.put("alert", decString);
                                jsonObj.put("aps", aps.toString());
                                Logger.w(decString);
                            } catch (Exception e) {
                                Logger.e("alert decrypt error");
                            }
                            

                            try {
                                String decString = new String(SEED.decryptFromBase64(ext, psid));
                                mps.put("ext", decString);
                                jsonObj.put("mps", mps.toString());
                                Logger.w(decString);
                            } catch (Exception e) {
                                Logger.e("ext decrypt error");
                            }
                            
                        }
                        
                        String resultData = PushUtils.convertStandardJSONString(jsonObj.toString());

                        Logger.e(resultData);
                        // JSON carries the possibly decrypted structure, while the
                        // ORIGINAL_PAYLOAD extras carry the untouched input. getBytes uses the
                        // platform default charset.
                        intent.putExtra("JSON", resultData);
                        intent.putExtra("PSID", PushUtils.getStringFromStorage("GCM_PSID", getApplicationContext()));
                        intent.putExtra("ORIGINAL_PAYLOAD_STRING", JsonString);
                        intent.putExtra("ORIGINAL_PAYLOAD_BYTES", JsonString.getBytes());
                        
                        // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach this app's
                        // receivers even while the app is in the stopped state. The flag is added
                        // only when higherVersion3dot1 returns true.
                        if(PushUtils.higherVersion3dot1()) 
                    	    intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

                        // sendBroadcast returns once the intent is queued, so the wake lock covers
                        // the dispatch only, not the receivers' handling.
                        setScreenLock(true, getApplicationContext());
                        getApplicationContext().sendBroadcast(intent);
                        setScreenLock(false, getApplicationContext());
                    }
                } catch (JSONException e) {
                    // Reached when the payload is not JSON, or when aps, mps or appid is missing;
                    // other runtime exceptions are not caught here.
                    e.printStackTrace();
                }
            }
        });     
    }   
    

    /**
     * Calls must pair: true acquires without a timeout, and false releases the lock and drops it.
     * Calling false with no lock held creates a wake lock only to discard it.
     */
    private void setScreenLock(boolean flag, Context c) {
        if (wakeLock == null)
            wakeLock = ((PowerManager) c.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "POWER");
        if (flag)
            wakeLock.acquire();
        else {
            // The isHeld check avoids the RuntimeException that releasing an unheld wake lock
            // throws.
            if (wakeLock.isHeld()) wakeLock.release();
            wakeLock = null;
        }
    }
    
}
