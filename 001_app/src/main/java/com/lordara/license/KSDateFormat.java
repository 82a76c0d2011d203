package com.lordara.license;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date format of the licence texts: the pattern read and written in Korea Standard Time.
 */
public class KSDateFormat extends SimpleDateFormat {

	public KSDateFormat(String pattern) {
		super(pattern, Locale.US);
		setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
		setLenient(false);
	}
}
