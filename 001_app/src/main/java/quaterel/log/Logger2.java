/*
 * Static logging facade over android.util.Log. Each public method prefixes the message with "▶ ",
 * picks a level, and uses tag "L" when no tag is given. All of them forward to one private
 * dispatcher, which drops every message while the enabled flag is false.
 */
package quaterel.log;

import android.util.Log;

public final class Logger2 {
	/**
	 * Public and mutable, and read on every log call, so clearing it silences all later output at
	 * once.
	 */
	public static boolean enabled = true;

	/**
	 * A null msg throws NullPointerException here, before the enabled flag is checked.
	 */
	public static void verbose(final String tag, final Object msg) {
		log(LogLevel.V, tag, "▶ " + msg.toString(), null);
	}

	public static void info(final String tag, final Object msg) {
		log(LogLevel.I, tag, "▶ " + msg.toString(), null);
	}

	public static void debug(final Object msg) {
		log(LogLevel.D, "L", "▶ " + msg.toString(), null);
	}

	public static void log(final Object msg) {
		log(LogLevel.D, "L", "▶ " + msg.toString(), null);
	}

	public static void debug(final String tag, final Object msg) {
		log(LogLevel.D, tag, "▶ " + msg.toString(), null);
	}

	public static void error(final String tag, final Object msg) {
		log(LogLevel.E, tag, "▶ " + msg.toString(), null);
	}

	public static void errorWithThrowable(final String tag, final Object msg, final Throwable tr) {
		log(LogLevel.E, tag, "▶ " + msg.toString(), tr);
	}

	public static void errorWithCause(final Object msg, final Throwable tr) {
		log(LogLevel.E, "L", "▶ " + msg.toString(), tr);
	}

	/**
	 * Picks the Log method by level, and uses the overload that takes a Throwable only when tr is
	 * non-null.
	 */
	private static void log(final LogLevel level, final String tag, final Object msg, final Throwable tr) {
		if (enabled)
			switch (level) {
			case E:
				if (tr == null)
					Log.e(tag, msg.toString());
				else
					Log.e(tag, msg.toString(), tr);
				break;
			case D:
				if (tr == null)
					Log.d(tag, msg.toString());
				else
					Log.d(tag, msg.toString(), tr);
				break;
			case I:
				if (tr == null)
					Log.i(tag, msg.toString());
				else
					Log.i(tag, msg.toString(), tr);
				break;
			case W:
				if (tr == null)
					Log.w(tag, msg.toString());
				else
					Log.w(tag, msg.toString(), tr);
				break;
			case V:
				if (tr == null)
					Log.v(tag, msg.toString());
				else
					Log.v(tag, msg.toString(), tr);
			}
	}

	enum LogLevel {
		V, W, I, D, E;
	}
}
