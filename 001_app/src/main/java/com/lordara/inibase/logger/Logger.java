package com.lordara.inibase.logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Named logger of the library; writes through java.util.logging.
 */
public class Logger {

	private static final Map<String, Logger> LOGGERS = new HashMap<String, Logger>();
	private static final Logger ROOT = new Logger("");
	private static boolean encryptLogger = false;

	private final java.util.logging.Logger target;
	private final String name;
	private final java.util.List<Appender> appenders = new java.util.concurrent.CopyOnWriteArrayList<Appender>();

	private Logger(String name) {
		this.name = name;
		target = java.util.logging.Logger.getLogger(name);
	}

	/** Also writes the messages to the appender. */
	public void addAppender(Appender appender) {
		appenders.add(appender);
	}

	static synchronized void removeAllAppenders() {
		ROOT.appenders.clear();
		for (Logger l : LOGGERS.values()) {
			l.appenders.clear();
		}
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

	public void setLevel(com.lordara.inibase.logger.Level level) {
		target.setLevel(level.julLevel);
	}

	private void log(java.util.logging.Level level, com.lordara.inibase.logger.Level own, Object message, Throwable t) {
		target.log(level, String.valueOf(message), t);
		if (target.isLoggable(level)) {
			for (Appender a : appenders) {
				a.append(name, own, message, t);
			}
			if (this != ROOT) {
				for (Appender a : ROOT.appenders) {
					a.append(name, own, message, t);
				}
			}
		}
	}

	public void debug(Object message) {
		log(java.util.logging.Level.FINE, com.lordara.inibase.logger.Level.DEBUG, message, null);
	}

	public void debug(Object message, Throwable t) {
		log(java.util.logging.Level.FINE, com.lordara.inibase.logger.Level.DEBUG, message, t);
	}

	public void info(Object message) {
		log(java.util.logging.Level.INFO, com.lordara.inibase.logger.Level.INFO, message, null);
	}

	public void info(Object message, Throwable t) {
		log(java.util.logging.Level.INFO, com.lordara.inibase.logger.Level.INFO, message, t);
	}

	public void notice(Object message) {
		log(java.util.logging.Level.INFO, com.lordara.inibase.logger.Level.NOTICE, message, null);
	}

	public void notice(Object message, Throwable t) {
		log(java.util.logging.Level.INFO, com.lordara.inibase.logger.Level.NOTICE, message, t);
	}

	public void warn(Object message) {
		log(java.util.logging.Level.WARNING, com.lordara.inibase.logger.Level.WARN, message, null);
	}

	public void warn(Object message, Throwable t) {
		log(java.util.logging.Level.WARNING, com.lordara.inibase.logger.Level.WARN, message, t);
	}

	public void error(Object message) {
		log(java.util.logging.Level.SEVERE, com.lordara.inibase.logger.Level.ERROR, message, null);
	}

	public void error(Object message, Throwable t) {
		log(java.util.logging.Level.SEVERE, com.lordara.inibase.logger.Level.ERROR, message, t);
	}

	public void fatal(Object message) {
		log(java.util.logging.Level.SEVERE, com.lordara.inibase.logger.Level.FATAL, message, null);
	}

	public void fatal(Object message, Throwable t) {
		log(java.util.logging.Level.SEVERE, com.lordara.inibase.logger.Level.FATAL, message, t);
	}
}
