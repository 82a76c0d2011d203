package com.lordara.core.util;

import com.lordara.inibase.logger.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Writes exceptions to a library logger.
 */
public class LogUtil {

	/** Writes the stack trace of the exception to the logger at error level; no logger, no output. */
	public static void writeStackTrace(Logger logger, Throwable e) {
		if (logger == null || e == null) {
			return;
		}
		StringWriter sw = new StringWriter();
		e.printStackTrace(new PrintWriter(sw));
		logger.error(sw.toString());
	}
}
