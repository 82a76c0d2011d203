package com.brarelia.smartpay.common;

import android.util.Log;

/**
 * The app's log: tagged lines to the system log.
 */
public class L {
    private static final String TAG = "SmartPay";

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void p(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
