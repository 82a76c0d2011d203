package com.brarelia.smartpay;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;


import java.util.List;

import com.brarelia.appcard.exceptions.SCException;

import app.payment.BitmapNotificationTask;
import app.payment.IntCallback;
import app.payment.PushMessage;
import app.payment.PushMessageCallback;
import app.payment.PushRegisterCallback;
import app.payment.PushStateCallback;
import app.payment.ServiceHandler3;
import kr.co.dorrivio.smartpay.api.request.appcard.GetIsPushRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.GetPushMsgRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.UpdIsPushRequest;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;

/**
 * The app's push receiver: a message that reached the app (MessageArrivedReceiver hands it on
 * once no request is running) is counted for the launcher's badge and kept for its notification
 * and popup (BitmapNotificationTask, PushMessageCallback, ServiceHandler3): its text, title,
 * picture, link, category and type.
 */
public class GCMIntentService extends IntentService {

    public static final String TAG = "GCMIntentService";

    /** The extras that carry a message to this service. */
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_IMAGE_URL = "imageUrl";
    public static final String EXTRA_LINK_URL = "linkUrl";
    public static final String EXTRA_CATEGORY = "category";
    public static final String EXTRA_PUSH_TYPE = "pushType";
    public static final String EXTRA_MSG_ID = "pushMsgId";
    public static final String EXTRA_NOTIFICATION_ID = "notificationId";

    private static final String PREFS = "push_badge";
    private static final String KEY_BADGE = "badge_count";

    /** The request code of the notification's intent: the message's notification id. */
    public int reqCode;

    private String message = "";
    private String title = "";
    private String imageUrl = "";
    private String linkUrl = "";
    private String category = "";
    private String pushType = "";

    private ServiceHandler3 handler;

    public GCMIntentService() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new ServiceHandler3(this);
    }

    /** The intent that hands a message to this service. */
    public static Intent messageIntent(Context context, PushMessage pushMessage, int notificationId) {
        Intent intent = new Intent(context, GCMIntentService.class);
        intent.putExtra(EXTRA_MESSAGE, pushMessage.getMessage());
        intent.putExtra(EXTRA_TITLE, pushMessage.getTitle());
        intent.putExtra(EXTRA_IMAGE_URL, pushMessage.getImageUrl());
        intent.putExtra(EXTRA_LINK_URL, pushMessage.getLinkUrl());
        intent.putExtra(EXTRA_CATEGORY, pushMessage.getCategory());
        intent.putExtra(EXTRA_PUSH_TYPE, pushMessage.getSubtitle());
        intent.putExtra(EXTRA_MSG_ID, pushMessage.getPushTag());
        intent.putExtra(EXTRA_NOTIFICATION_ID, notificationId);
        return intent;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        message = valueOf(intent.getStringExtra(EXTRA_MESSAGE));
        title = valueOf(intent.getStringExtra(EXTRA_TITLE));
        imageUrl = valueOf(intent.getStringExtra(EXTRA_IMAGE_URL));
        linkUrl = valueOf(intent.getStringExtra(EXTRA_LINK_URL));
        category = valueOf(intent.getStringExtra(EXTRA_CATEGORY));
        pushType = valueOf(intent.getStringExtra(EXTRA_PUSH_TYPE));
        reqCode = intent.getIntExtra(EXTRA_NOTIFICATION_ID, 0);
        L.p(TAG, "message " + reqCode + ": " + message);

        SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        prefs.edit().putInt(KEY_BADGE, prefs.getInt(KEY_BADGE, 0) + 1).commit();

        // a message with a picture is shown with it; its details come from the card server,
        // and PushMessageCallback stores them
        if (!imageUrl.isEmpty()) {
            new BitmapNotificationTask(this, this, message, title, reqCode, imageUrl, category).execute();
        }
        try {
            GetPushMsgRequest request = new GetPushMsgRequest(getApplicationContext());
            request.setPushMsgID(intent.getStringExtra(EXTRA_MSG_ID));
            new APICaller(getApplicationContext(), false).sendRequest(request, true, new PushMessageCallback(this));
        } catch (SCException e) {
            L.p(TAG, e);
        }
    }

    private static String valueOf(String s) {
        return s == null ? "" : s;
    }

    /** Whether a process of that name runs. */
    public static boolean isRunningProcess(Context context, String processName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the top activity of the running task is the named one. */
    public boolean isRunningActivity(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        return tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null
                && tasks.get(0).topActivity.getClassName().equals(className);
    }

    /** Asks the card server whether the device receives push messages; PushRegisterCallback offers to change it. */
    public static void requestGetIsPush(Context context, Activity activity, IntCallback listener) {
        try {
            APICaller caller = new APICaller(context);
            GetIsPushRequest request = new GetIsPushRequest(context);
            caller.showProgressDialog(true);
            caller.sendRequest(request, true, new PushRegisterCallback(null, caller, context, activity, listener));
        } catch (SCException e) {
            L.p(TAG, e);
        }
    }

    /** Tells the card server whether the device receives push messages (1) or not (0); PushStateCallback shows the answer. */
    public static void requestUpdIsPush(Context context, int isPush, Activity activity) {
        try {
            UpdIsPushRequest request = new UpdIsPushRequest(context);
            request.setIsPush(isPush);
            request.setAppVersion(getApplicationVersionName(context));
            request.setOsVersion(Build.VERSION.RELEASE);
            new APICaller(context).sendRequest(request, true, new PushStateCallback(context, isPush, activity));
        } catch (SCException e) {
            L.p(TAG, e);
        }
    }

    public static String getApplicationVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The number of messages received, as the launcher's badge shows it. */
    public String getBadgeCnt() {
        return String.valueOf(getSharedPreferences(PREFS, MODE_PRIVATE).getInt(KEY_BADGE, 0));
    }

    /** Shows the text as a toast, from the main thread. */
    public void showToastMessage(String text) {
        if (Thread.currentThread() != getMainLooper().getThread()) {
            Message msg = handler.obtainMessage(1001);
            Bundle data = new Bundle();
            data.putString("", text);
            msg.setData(data);
            handler.sendMessage(msg);
            return;
        }
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    /** Puts the badge count on the launcher's icon (the launcher's badge broadcast). */
    public void showSystemBadge(String text) {
        Intent badge = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        badge.putExtra("badge_count", Integer.parseInt(getBadgeCnt()));
        badge.putExtra("badge_count_package_name", getPackageName());
        badge.putExtra("badge_count_class_name", "com.brarelia.smartpay.activity.IntroActivity");
        sendBroadcast(badge);
        L.p(TAG, "badge: " + text);
    }

    public static String getMessage(GCMIntentService service) {
        return service.message;
    }

    public static String getTitle(GCMIntentService service) {
        return service.title;
    }

    public static String getImageUrl(GCMIntentService service) {
        return service.imageUrl;
    }

    public static String getLinkUrl(GCMIntentService service) {
        return service.linkUrl;
    }

    public static String getCategory(GCMIntentService service) {
        return service.category;
    }

    public static String getPushType(GCMIntentService service) {
        return service.pushType;
    }
}
