/*
 * Helpers for device and app state: whether the calling uid's user id falls in a particular range,
 * whether any network is connected or connecting, and whether this app's own package is running in
 * the foreground. Also converts dp to pixels, looks up resource ids, hashes bytes, parses integers
 * and sorts a JSON array of objects. The methods are independent and share no state beyond the
 * public mode fields. Several of them log their inputs or findings through Logger2.logMessage.
 */
package com.dalleria.touchen.onepass.sdk.common;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Build;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priretec.fido.uaf.application.FidoContext;
import com.dalleria.touchen.onepass.sdk.structs.JobQueue;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceUtils {

    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    public static final int MODE_FOUR = 4;

    /**
     * Static and non-final, so an assignment from any caller changes the value that every other
     * caller in the process reads.
     */
    public static int mode = MODE_ONE;
    public static int fallbackMode = MODE_TWO;

    /**
     * Computes a MAC of data, with the key taken from the string's bytes in the charset passed to
     * getBytes and the algorithm passed to Mac.getInstance. Unlike the other helpers this is an
     * instance method. Any failure, such as an unknown charset or algorithm or a null key, is
     * caught and returns null instead of throwing, so callers must check the result.
     */
    public byte[] hmac(String key, byte[] data) {
        byte[] encrypt = null;
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(""), "");
            Mac mac = null;
            mac = Mac.getInstance("");
            mac.init(skeySpec);
            encrypt = mac.doFinal(data);
            return encrypt;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns true only when the user id taken from Binder.getCallingUid is between 195 and 199
     * inclusive. Outside a binder transaction, getCallingUid returns this process's own uid.
     */
    public static boolean isIsolatedUid() {

        boolean isIsolated=false;
        Logger2.logMessage(FidoContext.decodeString(""));
        Logger2.logMessage(JobQueue.xorString(""));
        int uid = Binder.getCallingUid();
        // user id part of the calling uid
        int multi_app_code = uid / 100000;
        Logger2.logMessage(FidoContext.decodeString("") + multi_app_code);
        // Worked example: uid 19510123 / 100000 = 195, so the result is true. Uid 11010045 gives
        // 110, which is in range but below 195, so false. An ordinary uid such as 10123 gives 0
        // and takes the else branch.
        if( multi_app_code >= 100 && multi_app_code < 200) {

            Logger2.logMessage(JobQueue.xorString(""));
            if( multi_app_code >= 195 ) {

                Logger2.logMessage(FidoContext.decodeString(""));
                isIsolated = true;
            }
        }else{

            Logger2.logMessage(JobQueue.xorString(""));
        }
        Logger2.logMessage(FidoContext.decodeString(""));
        return isIsolated;
    }

    public static int getInvalidValue(Context context) {

        return -1;
    }

    /**
     * Returns true on the first network whose state is CONNECTED or CONNECTING, so a network that
     * is still connecting already counts.
     */
    public static boolean isNetworkConnected(Context context){
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(JobQueue.xorString(""));

        if (Build.VERSION.SDK_INT >= 21) {

            Network[] networks = connectivityManager.getAllNetworks();

            for (Network network : networks) {
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED) || networkInfo.getState().equals(NetworkInfo.State.CONNECTING)) {
                    Logger2.logMessage(FidoContext.decodeString("")+networkInfo.getType());
                    Logger2.logMessage(JobQueue.xorString("")+networkInfo.getTypeName());
                    return true;
                }
            }
        } else {

            NetworkInfo[] networkInfos = null;
            // Only this pre-21 branch tolerates a null manager or a null array; either case falls
            // through to false.
            if (connectivityManager != null) {

                networkInfos = connectivityManager.getAllNetworkInfo();
            }

            if (networkInfos != null) {
                for (NetworkInfo networkInfo : networkInfos) {
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED || networkInfo.getState() == NetworkInfo.State.CONNECTING) {
                        Logger2.logMessage(FidoContext.decodeString("")+networkInfo.getType());
                        Logger2.logMessage(JobQueue.xorString("")+networkInfo.getTypeName());
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Scales dp by the display density and then truncates with the int cast: at density 2.75, 10
     * dp gives 27.5 and returns 27.
     */
    public static int dpToPx(Context context, int dp) {

        Resources r = context.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    /**
     * getIdentifier searches only this app's package and returns 0 when no resource matches, so a
     * result of 0 means not found.
     */
    public static int getResourceId(String type, String idString, Context ctx) {
        Logger2.logMessage(JobQueue.xorString("")+type);
        Logger2.logMessage(FidoContext.decodeString("")+idString);
        return ctx.getResources().getIdentifier(idString, type, ctx.getPackageName());
    }

    /**
     * Hashes msg with the algorithm whose name is held in the sha256 variable. If lookup or
     * hashing throws, the error is logged and null is returned.
     */
    public static byte[] digest2(byte[] msg){
        String sha256 = "";
        byte[] encrypt = null;
        try {
            MessageDigest digest = MessageDigest.getInstance(sha256);
            encrypt = (digest.digest(msg));
        } catch (Exception e) {
            Logger2.logMessage(JobQueue.xorString("")+e.getMessage());
        }
        return encrypt;
    }

    /**
     * Null or empty input returns 0, so a result of 0 cannot tell "0" from missing input. Any
     * other text goes straight to Integer.parseInt, so "12a" or " 7" still throws
     * NumberFormatException.
     */
    public static int parseIntSafe(String input){
        Logger2.logMessage(FidoContext.decodeString("")+input);
        if (input == null || input.isEmpty()){
            return 0;
        }

        int ret = Integer.parseInt(input);
        return ret;
    }
    public static byte[] emptyBytes(int num){
        byte[] bytes={};
        return bytes;
    }

    public static void applyTypeface(Context ctx, ViewGroup vg, Typeface tf){

    }

    public static void setTextStyle(Context context, TextView tv, boolean modify){

    }

    public static boolean isAppRunning(final Context context) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(JobQueue.xorString(""));
        final String TAG = context.getPackageName();

        final ApplicationInfo applicationInfo = new ApplicationInfo();

        if (Build.VERSION.SDK_INT < 21) {
            // Before API 21, only the first 30 tasks are examined, and each is matched on the
            // package of its base activity.
            List<ActivityManager.RunningTaskInfo> procInfos = activityManager.getRunningTasks(30);
            for (final ActivityManager.RunningTaskInfo runningTaskInfo : procInfos) {
                if (runningTaskInfo.baseActivity.getPackageName().equals(TAG)) {
                    return true;
                }
            }
        } else {
            Set<String> activePackages = new HashSet<String>();
            final List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
            for (final ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
                // Only IMPORTANCE_FOREGROUND processes count, so an app that is running in the
                // background returns false. Each pkgList is scanned because one process can host
                // several packages.
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for(int i=0; i<processInfo.pkgList.length; i++){
                        if (processInfo.pkgList[i].equals(TAG)) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Copies every element into a new list, sorts it with JsonKeyComparator on keyName and builds
     * a new array; jsonArr is not modified. If any element is not a JSONObject, the method returns
     * null rather than a partial result. Collections.sort is stable, so elements the comparator
     * treats as equal keep their original relative order.
     */
    public static JSONArray sortJsonArray(JSONArray jsonArr, String keyName) {

        JSONArray retArr = null;
        List<JSONObject> objArr = new ArrayList<>();
        try {

            for (int i=0; i< jsonArr.length(); i++){
                objArr.add(jsonArr.getJSONObject(i));
            }

            Collections.sort(objArr, new JsonKeyComparator(keyName));
            retArr = new JSONArray(objArr);
        } catch (JSONException e) {
            return null;
        }

        return retArr;
    }
}
