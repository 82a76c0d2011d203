package com.lordara.inibase.logger;

/**
 * Writes the messages, laid out by the layout, to standard output.
 */
public class ConsoleAppender implements Appender {

	private final PatternLayout layout;

	public ConsoleAppender(PatternLayout layout) {
		this.layout = layout;
	}

	public void append(String loggerName, Level level, Object message, Throwable t) {
		System.out.print(layout.format(loggerName, level, message));
		if (t != null) {
			t.printStackTrace(System.out);
		}
	}
}
