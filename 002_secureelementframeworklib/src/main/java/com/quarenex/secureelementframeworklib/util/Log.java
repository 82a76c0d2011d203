package com.quarenex.secureelementframeworklib.util;

/**
 * 라이브러리 로그 출력
 */
public class Log {

	public static void e(String tag, String msg) {
		android.util.Log.e(tag, msg);
	}

	public static void d(String tag, String msg) {
		android.util.Log.d(tag, msg);
	}
}
