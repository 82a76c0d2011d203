package com.lordara.inibase.logger;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

/**
 * Named logger of the library; writes through java.util.logging.
 */
public class Logger {

	private static final Map<String, Logger> LOGGERS = new HashMap<String, Logger>();
	private static final Logger ROOT = new Logger("");
	private static boolean encryptLogger = false;

	private final java.util.logging.Logger target;

	private Logger(String name) {
		target = java.util.logging.Logger.getLogger(name);
	}

	public static synchronized Logger getLogger(String name) {
		Logger logger = LOGGERS.get(name);
		if (logger == null) {
			logger = new Logger(name);
			LOGGERS.put(name, logger);
		}
		return logger;
	}

	public static Logger getLogger(Class<?> clazz) {
		return getLogger(clazz.getName());
	}

	public static Logger getRootLogger() {
		return ROOT;
	}

	/** Sets whether log text is to be written encrypted. */
	public static void setEnryptLogger(boolean set) {
		encryptLogger = set;
	}

	private void log(Level level, Object message, Throwable t) {
		target.log(level, String.valueOf(message), t);
	}

	public void debug(Object message) {
		log(Level.FINE, message, null);
	}

	public void debug(Object message, Throwable t) {
		log(Level.FINE, message, t);
	}

	public void info(Object message) {
		log(Level.INFO, message, null);
	}

	public void info(Object message, Throwable t) {
		log(Level.INFO, message, t);
	}

	public void notice(Object message) {
		log(Level.INFO, message, null);
	}

	public void notice(Object message, Throwable t) {
		log(Level.INFO, message, t);
	}

	public void warn(Object message) {
		log(Level.WARNING, message, null);
	}

	public void warn(Object message, Throwable t) {
		log(Level.WARNING, message, t);
	}

	public void error(Object message) {
		log(Level.SEVERE, message, null);
	}

	public void error(Object message, Throwable t) {
		log(Level.SEVERE, message, t);
	}

	public void fatal(Object message) {
		log(Level.SEVERE, message, null);
	}

	public void fatal(Object message, Throwable t) {
		log(Level.SEVERE, message, t);
	}
}
