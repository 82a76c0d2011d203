/*
 * Static helpers that read typed values from a java.util.Properties. Each getter returns the
 * caller's default when the key is absent. getDuration and getStringArray hand present values to
 * parseDuration and parseStringArray. getInt accepts decimal or either of two prefixed base-16
 * forms. The strings used for matching and splitting are rebuilt by decodeString from encodedData.
 */
package com.lordara.inibase.misc;

import java.io.File;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 *
 * <code><b>Properties</b></code> 객체로부터 정보를 조회하기 위한 Static 클래스.
 *
 */
public class PropertyUtil {
	private static final byte[] encodedData= {
		1, -10, -55, 47, -46, -30, -9, 46, -40, -28, -30, -21, -29, -2, -24, -27, -20,
		-38, -28, -23, -42, -19, -20, -29
	};
	private static int seed = 24;

	// 인코딩된 테이블로부터 문자열을 복원한다.
	private static final String decodeString(int lengthOffset, int initialValue, int tableOffset) {
		byte[] a = encodedData;
		// Produces 5 - lengthOffset bytes. The first is initialValue + 35, and each next byte is
		// the table byte from tableOffset + 4 onward plus the previous byte plus 26.
		// String(byte[], 0) turns each byte into a char with a zero high byte.
		int value = initialValue + 35;
		int length = 5 - lengthOffset;
		int start = tableOffset + 4;
		byte[] sa = new byte[length];
		int last = length - 1;
		int index;
		int i;
		if (a == null) {
			index = start;
			index++;
			value = start + value + 26;
			i = 0;
		} else {
			index = start;
			i = 0;
		}
		while (true) {
			sa[i] = (byte) value;
			int next = i + 1;
			if (i == last) {
				return new String(sa, 0);
			}
			byte b = a[index];
			index++;
			value = b + value + 26;
			i = next;
		}
	}

	public static boolean getBoolean(Properties p, String key, boolean defVal) {
		String value = p.getProperty(key, null);
		boolean bln = defVal;
		if (value != null) {
			// encodedData[0] is 1, so the decoded word has 4 chars. Only a case-insensitive match
			// gives true; any other present value, including an empty one, gives false.
			if (decodeString(encodedData[0], encodedData[0] | 0x50, 14).equalsIgnoreCase(value))
				bln = true;
			else
				bln = false;
		}
		return bln;
	}

	public static int getDuration(Properties p, String key, int defVal) {
		String value = p.getProperty(key, null);
		// Exceptions from parseDuration are not caught here, so a malformed value throws instead
		// of falling back to defVal, unlike getInt.
		return (value != null) ? parseDuration(value) : defVal;
	}

	public static File getFile(Properties p, String key, File defVal) {
		String value = p.getProperty(key, null);
		return (value != null) ? new File(value) : defVal;
	}

	public static int getInt(Properties p, String key, int defVal) {
		String value = p.getProperty(key, null);
		try {
			if (value != null) {
				// The two decoded prefixes are 2 and 1 chars long, which matches substring(2) and
				// substring(1). Text after either prefix is parsed as base 16 and anything else as
				// decimal. Any NumberFormatException returns defVal.
				if (value.startsWith(decodeString(3, 13, 3)))
					return Integer.valueOf(value.substring(2), 16).intValue();
				else if (value.startsWith(decodeString(4, 0, 3)))
					return Integer.valueOf(value.substring(1), 16).intValue();
				else
					return Integer.valueOf(value).intValue();
			}
			return defVal;
		} catch (NumberFormatException e) {
			return defVal;
		}
	}

	public static String getString(Properties p, String key, String defVal) {
		String value = p.getProperty(key, null);
		return (value != null) ? value : defVal;
	}

	public static String[] getStringArray(Properties p, String key,
			String[] defVal) {
		String value = p.getProperty(key, null);
		return (value != null) ? parseStringArray(value) : defVal;
	}

	/**
	 * Parse a String reprensentation of a duration. The string contains a
	 * sequence of <number><unit> tokens separated by spaces.
	 * 
	 * @param value
	 *            the String to parse.
	 * @return the duration in seconds.
	 */
	public static int parseDuration(String value) {
		StringTokenizer tok = new StringTokenizer(value);
		int duration = 0;
		while (tok.hasMoreTokens()) {
			String token = tok.nextToken();
			// Each branch multiplies by a unit and strips that unit's suffix length: 31,536,000
			// with 4 chars, 2,592,000 with 5, 86,400 with 3, 3,600 with 4, 60 with 3, and factor 1
			// with 3 chars. A token with no known suffix counts as seconds, so "90 30" gives 120.
			int factor = 1;
			if (token.endsWith(decodeString(encodedData[0], 86, encodedData[0] - 1))) {
				factor *= 60 * 60 * 24 * 365;
				token = token.substring(0, token.length() - 4);
			} else if (token.endsWith(decodeString(encodedData[0] - 1, (encodedData[0] - 1) | 0x4a, -encodedData[1]))) {
				factor *= 60 * 60 * 24 * 30;
				token = token.substring(0, token.length() - 5);
			} else if (token.endsWith(decodeString(-encodedData[13], 65, seed & 0x2e))) {
				factor *= 86400;// 60 * 60 * 24;
				token = token.substring(0, token.length() - 3);
			} else if (token.endsWith(decodeString(encodedData[0], encodedData[0] | 0x44, (encodedData[0] | 0x44) >>> 2))) {
				factor *= 3600;// 60 * 60;
				token = token.substring(0, token.length() - 4);
			} else if (token.endsWith(decodeString(-encodedData[13], -encodedData[13] | 0x48, seed >>> 2))) {
				factor *= 60;
				token = token.substring(0, token.length() - 3);
			} else if (token.endsWith(decodeString(-encodedData[13], 80, 4))) {
				token = token.substring(0, token.length() - 3);
			}

			// A token that is still non-numeric after stripping throws NumberFormatException to
			// the caller.
			duration += factor * Integer.parseInt(token);
		}

		return duration;
	}

	/**
	 * Parse a list of strings.
	 * 
	 * @param value
	 *            list of strings.
	 * @return the parsed list of strings.
	 */
	public static String[] parseStringArray(String value) {
		StringTokenizer tok = new StringTokenizer(value
				, decodeString(4, seed | 0x41, (seed | 0x41) & 0x2e));
		// The delimiter is one decoded char. StringTokenizer drops empty tokens, so adjacent
		// delimiters add no entries and an empty value yields a zero-length array.
		int n = tok.countTokens();
		String[] result = new String[n];
		for (int i = 0; i < n; i++)
			result[i] = tok.nextToken();
		return result;
	}
}
