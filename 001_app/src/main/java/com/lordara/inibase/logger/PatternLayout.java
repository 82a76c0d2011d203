package com.lordara.inibase.logger;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Lays a message out by a pattern: %d date, %p level, %c logger, %m message, %n line end,
 * %% a percent sign.
 */
public class PatternLayout {

	private final String pattern;

	public PatternLayout(String pattern) {
		this.pattern = pattern;
	}

	public String format(String loggerName, Level level, Object message) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < pattern.length(); i++) {
			char c = pattern.charAt(i);
			if (c != '%' || i + 1 >= pattern.length()) {
				sb.append(c);
				continue;
			}
			char k = pattern.charAt(++i);
			switch (k) {
			case 'd':
				sb.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss,SSS").format(new Date()));
				break;
			case 'p':
				sb.append(level);
				break;
			case 'c':
				sb.append(loggerName);
				break;
			case 'm':
				sb.append(message);
				break;
			case 'n':
				sb.append(System.getProperty("line.separator"));
				break;
			default:
				sb.append(k);
			}
		}
		return sb.toString();
	}
}
