package com.selvetra.kslog;

import android.util.Log;

/**
 * Debug log of the key store library.
 */
public class KSLog {
	private static final String TAG = "KSLog";

	/** Logs data as hex, 16 bytes a line, under title. */
	public static void printHex(String title, byte[] data) {
		if (!Log.isLoggable(TAG, Log.DEBUG)) {
			return;
		}
		Log.d(TAG, title + " (" + data.length + ")");
		StringBuilder line = new StringBuilder();
		for (int i = 0; i < data.length; i++) {
			line.append(String.format("%02x ", data[i] & 0xff));
			if (i % 16 == 15 || i == data.length - 1) {
				Log.d(TAG, line.toString());
				line.setLength(0);
			}
		}
	}
}
