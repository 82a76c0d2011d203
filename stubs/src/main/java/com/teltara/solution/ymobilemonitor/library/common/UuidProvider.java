// Stand-in for the device collector's device id helper (not available): one random UUID per app
// install, kept in the app's preferences.
package com.teltara.solution.ymobilemonitor.library.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UuidProvider {

	private static final String PREFS = "ymm_device_id";
	private static final String KEY = "device_id";

	private static volatile UUID uuid;

	public UuidProvider(Context context) {
		if (uuid == null) {
			synchronized (UuidProvider.class) {
				if (uuid == null) {
					SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
					String id = prefs.getString(KEY, null);
					if (id == null) {
						id = UUID.randomUUID().toString();
						prefs.edit().putString(KEY, id).commit();
					}
					uuid = UUID.fromString(id);
				}
			}
		}
	}

	public static UUID getUuid() {
		return uuid;
	}
}
