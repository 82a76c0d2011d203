package com.lordara.xsafe.util.mlog;

import android.util.Log;

/**
 * Log of the XSafe library; writes to the Android log at or above the set level.
 */
public class IniSafeLog {

	private static final String TAG = "XSafe";

	/** Android log priority below which nothing is written (2 = VERBOSE ... 6 = ERROR). */
	private static int level = Log.DEBUG;

	public static void setLevel(int newLevel) {
		level = newLevel;
	}

	public static void debug(String message) {
		if (level <= Log.DEBUG) {
			Log.d(TAG, String.valueOf(message));
		}
	}

	public static void info(String message) {
		if (level <= Log.INFO) {
			Log.i(TAG, String.valueOf(message));
		}
	}

	public static void error(String message) {
		if (level <= Log.ERROR) {
			Log.e(TAG, String.valueOf(message));
		}
	}

	public static void error(String message, Throwable t) {
		if (level <= Log.ERROR) {
			Log.e(TAG, String.valueOf(message), t);
		}
	}
}
