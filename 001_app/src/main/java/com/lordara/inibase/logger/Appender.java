package com.lordara.inibase.logger;

/**
 * Where a logger writes its messages.
 */
public interface Appender {

	/** Writes one message of the logger at the level. */
	void append(String loggerName, Level level, Object message, Throwable t);
}
