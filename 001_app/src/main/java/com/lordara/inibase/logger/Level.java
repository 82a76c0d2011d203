package com.lordara.inibase.logger;

/**
 * Log levels of the library's loggers, from OFF (nothing) to DEBUG (everything).
 */
public final class Level {

	public static final Level OFF = new Level("OFF", java.util.logging.Level.OFF);
	public static final Level FATAL = new Level("FATAL", java.util.logging.Level.SEVERE);
	public static final Level ERROR = new Level("ERROR", java.util.logging.Level.SEVERE);
	public static final Level WARN = new Level("WARN", java.util.logging.Level.WARNING);
	public static final Level NOTICE = new Level("NOTICE", java.util.logging.Level.INFO);
	public static final Level INFO = new Level("INFO", java.util.logging.Level.INFO);
	public static final Level DEBUG = new Level("DEBUG", java.util.logging.Level.FINE);

	private final String name;
	final java.util.logging.Level julLevel;

	private Level(String name, java.util.logging.Level julLevel) {
		this.name = name;
		this.julLevel = julLevel;
	}

	@Override
	public String toString() {
		return name;
	}
}
