package com.lordara.inibase.logger;

/**
 * The logging configuration as a whole.
 */
public class LogManager {

	/** Removes the appenders added to the loggers. */
	public static void resetConfiguration() {
		Logger.removeAllAppenders();
	}
}
