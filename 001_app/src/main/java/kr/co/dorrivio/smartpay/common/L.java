package kr.co.dorrivio.smartpay.common;

import android.util.Log;

/**
 * The app's log.
 */
public class L {

    public static void p(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void p(String tag, Throwable e) {
        Log.d(tag, String.valueOf(e), e);
    }

    public static void p(String tag, String msg, Throwable e) {
        Log.d(tag, String.valueOf(msg), e);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }

    public static void d(String msg) {
        Log.d("L", String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e("L", String.valueOf(msg));
    }
}
