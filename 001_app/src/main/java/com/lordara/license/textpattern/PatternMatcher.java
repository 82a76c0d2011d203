package com.lordara.license.textpattern;

import java.util.regex.Pattern;

/**
 * Regular expression matching of the licence patterns.
 */
public class PatternMatcher {

	/** Compiles the expression; throws PatternSyntaxException when it is not valid. */
	public static Pattern compile(String regex) {
		return Pattern.compile(regex);
	}

	/** Whether the whole text matches the expression. */
	public static boolean matches(String regex, String text) {
		return Pattern.matches(regex, text);
	}
}
