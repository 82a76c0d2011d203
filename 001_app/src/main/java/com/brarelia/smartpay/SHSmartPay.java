package com.brarelia.smartpay;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.brarelia.smartpay.renewal.def.Outside;
import app.payment.PushDbHelper;
import com.teltara.solution.ymobilemonitor.library.YmmCollectorSDK;

import java.util.List;

import kr.co.dorrivio.smartpay.V3Interface;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.MyPreferenceData;

/**
 * The application: holds the state that the screens share.
 */
public class SHSmartPay extends Application {

    private static final String TAG = SHSmartPay.class.getSimpleName();
    private static final long DAY = 24L * 60 * 60 * 1000;

    public static Context context;

    /** the server's public key for passwords typed on a secure keypad (Base64 X.509) */
    public static String nPublicKey;

    public static MyPreferenceData mpd;
    public static String mVersionName;

    /** the values stored (encrypted with the device id) for a device with and without a payment password */
    public static String mAP = "AP";
    public static String mNP = "NP";

    /** where the app goes once it has started, when another app or a notification asked for a screen */
    public static Outside outside;
    public static String redirectActivity;
    public static String strReceiveHost;
    public static String strReceiveData;
    public static String strReceiveCallBackUrl;
    public static String pushMsgID;

    public static String encClnn;
    public static String agreeEncClnn;
    public static String tmoneyTotalMsg = "";
    public static String tmoneySKTMsg = "";
    public static String tmoneyKTMsg = "";
    public static String tmoneyLGMsg = "";

    public static boolean bDevMode;
    public static boolean isChild;
    public static boolean isPassSecure;
    public static boolean bComeToWeb;
    public static boolean bIsNetworkConnecting;
    /** the notices that the card company's server sent last (NoticeListCallback) */
    public static java.util.List<kr.co.dorrivio.smartpay.model.NotiInfo> lNotiInfoList;
    public static boolean bNeedUpdateCardList;
    public static boolean bNeedUpdateFido;
    public static boolean nfcSetting;
    public static boolean isMyPageFirst;
    public static boolean isFanClubFirst;
    public static boolean isLockTzOtp;
    public static boolean isLockTouchOn;
    public static boolean shutdown;

    public static int isrcmcode;
    public static int isPayonMem;
    public static int IsUfcPushPayment;
    public static int IsAppAuth;
    public static int IsRgVersion;
    public static long curCountDown;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        mpd = new MyPreferenceData(context);
        try {
            mVersionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            L.p(TAG, e);
        }
    }

    /** True while none of the app's screens is in front (another app's task is on top). */
    public boolean isApplicationSentToBackground() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            return topActivity == null || !topActivity.getPackageName().equals(getPackageName());
        }
        return false;
    }

    /** Logs what the user did on a screen. */
    public static void ActionLogging(Context context, String action) {
        L.p(context.getClass().getSimpleName(), action);
    }

    /** Stops the anti-malware engine (V3) that the app's start runs. */
    public void stopV3() {
        V3Interface.getInstance(this).stopV3();
    }

    /** The user chose to close the app. */
    public static void setShutdown() {
        shutdown = true;
    }

    /** Closes the app from a screen: marks the shutdown and brings the user to the home screen. */
    public void finishApp(Context context) {
        setShutdown();
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(home);
    }

    /** Days left until the payment password is to be changed (the date that the preferences hold). */
    public static int getRemainResetPaymentPwdDate(Context context) {
        long resetDate = new MyPreferenceData(context).getReSetPaymentPwdDate();
        return (int) Math.floor((resetDate - System.currentTimeMillis()) / (double) DAY);
    }

    /** The device's information, collected and encrypted with the key by the device collector. */
    public static String getDeviceInfoByYMMLib(Context context, String encKey) {
        YmmCollectorSDK collector = new YmmCollectorSDK();
        collector.setContext(context);
        collector.setEncKeyString(encKey);
        return collector.getDeviceInfo().get("deviceInfo");
    }

    private static PushDbHelper dbManager;

    /** The store of the push messages that the card server sent (one for the app). */
    public static synchronized PushDbHelper getDBManager() {
        if (dbManager == null) {
            dbManager = new PushDbHelper(context);
        }
        return dbManager;
    }
}
