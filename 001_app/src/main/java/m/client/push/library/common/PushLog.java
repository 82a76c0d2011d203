package m.client.push.library.common;

import android.content.Context;
import android.util.Log;

/**
 * The push library's log: writes to logcat at or above setLevel and, once file logging is
 * turned on, copies each line to PushFileLog.
 */
public class PushLog {

	public static final int VERBOSE = Log.VERBOSE;
	public static final int DEBUG = Log.DEBUG;
	public static final int INFO = Log.INFO;
	public static final int WARN = Log.WARN;
	public static final int ERROR = Log.ERROR;
	public static final int NONE = 999;

	/** The lowest level that is logged; NONE turns logging off. */
	public static int setLevel = NONE;

	private static boolean useFileLogging = false;

	public static void setDebugOn(boolean isOn) {
		setLevel = isOn ? VERBOSE : NONE;
	}

	/** "Y" (any case) copies the log lines to PushFileLog in the context's folder. */
	public static void setUseFileLogging(String use, Context context) {
		useFileLogging = "Y".equalsIgnoreCase(use);
		if (useFileLogging) {
			PushFileLog.setContext(context);
		}
	}

	public static void d(String tag, String msg) {
		log(DEBUG, tag, msg);
	}

	public static void i(String tag, String msg) {
		log(INFO, tag, msg);
	}

	public static void w(String tag, String msg) {
		log(WARN, tag, msg);
	}

	public static void e(String tag, String msg) {
		log(ERROR, tag, msg);
	}

	private static void log(int level, String tag, String msg) {
		if (setLevel == NONE || level < setLevel) {
			return;
		}
		Log.println(level, tag, String.valueOf(msg));
		if (useFileLogging) {
			PushFileLog.write("[" + tag + "] " + msg);
		}
	}
}
