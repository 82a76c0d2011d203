package com.mideria.tam.sppa;

import android.util.Log;

/**
 * Log output of the provisioning client; verbose and debug lines only when Config enables debug.
 */
final class Logger2 {
    private static final String TAG = "SPPA";

    static void verbose(String msg) {
        if (Config.isDebugEnabled()) {
            Log.v(TAG, String.valueOf(msg));
        }
    }

    static void debug(Object msg) {
        if (Config.isDebugEnabled()) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    static void d(String msg) {
        debug(msg);
    }

    static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    static void info(String msg, Object value) {
        info(msg + value);
    }

    static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    static void error(String msg, Object value) {
        error(msg + value);
    }

    static void e(String msg, Object value) {
        error(msg, value);
    }

    static void logError(String msg) {
        error(msg);
    }

    static void logError(String msg, Object value) {
        error(msg, value);
    }

    private Logger2() {
    }
}
