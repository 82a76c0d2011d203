/*
 * Shared strings for intent actions, intent extras and acknowledgement results, plus a map from
 * acknowledgement names to numeric error codes. Because this is an interface, every field is
 * implicitly public, static and final.
 */
package com.lge.watch.wman;

import java.util.HashMap;
import java.util.Map;

public interface WmanContants {

	String KEY_ERROR_CODE = "com.lge.watch.KEY_ERROR_CODE";

	String ACK_RESULT_ERROR_DATA = "ACK_RESULT_ERROR_DATA";

	String ACK_RESULT_CANT_MAKE_FILE = "ACK_RESULT_CANT_MAKE_FILE";

	// intent actions //
	String WATCH_COMMON_ACTION = "com.lge.watch.WATCH_COMMON_ACTION";

	/**
	 * Receivers test this and the other BUILT_IN values with startsWith, so any action that
	 * extends these strings also matches.
	 */
	String WATCH_COMMON_ACTION_BUILT_IN = "com.lge.watch.WATCH_COMMON_ACTION_BUILT_IN";

	String WATCH_RESULT_FAIL_CALLBACK_ACTION = "com.lge.watch.WATCH_RESULT_FAIL_CB_ACTION";

	String WATCH_RESULT_SUCCESS_CALLBACK_ACTION = "com.lge.watch.WATCH_RESULT_SUCCESS_CB_ACTION";

	String WATCH_RESULT_FAIL_CALLBACK_ACTION_BUILT_IN = "com.lge.watch.WATCH_RESULT_FAIL_CB_ACTION_BUILT_IN";

	String WATCH_RESULT_SUCCESS_CALLBACK_ACTION_BUILT_IN = "com.lge.watch.WATCH_RESULT_SUCCESS_CB_ACTION_BUILT_IN";

	String ACTION_CONNECTED = "com.lge.watch.CONNECTED";

	String ACTION_DISCONNECTED = "com.lge.watch.DISCONNECTED";

	String ACTION_PROP_CHANGED = "com.lge.watch.PROP_CHANGED";

	String ACTION_MSG_RCVD = "com.lge.watch.MSG_RCVD";

	// value of intent extra
	String EXTRA_PROP_KEY = "com.lge.watch.PROP_KEY";

	String EXTRA_PROP_IS_LOCAL = "com.lge.watch.PROP_IS_LOCAL";

	String EXTRA_FILE_RESULT = "extra_file_result";

	/**
	 * Filled by an instance initializer inside an anonymous HashMap subclass:
	 * ACK_RESULT_ERROR_DATA maps to 100 and ACK_RESULT_CANT_MAKE_FILE maps to 101.
	 */
	public static final Map<String, Integer> ERROR_CODE_MAP = new HashMap<String, Integer>() {
		{
			put(ACK_RESULT_ERROR_DATA, 100);
			put(ACK_RESULT_CANT_MAKE_FILE, 101);
		}
	};

}
