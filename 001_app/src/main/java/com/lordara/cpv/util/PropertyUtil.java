package com.lordara.cpv.util;

import java.io.File;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * 설정 정보를 읽어들이기 위한 Util 함수 집합이다.
 * 
 *
 */
public class PropertyUtil {

	/**
	 * Properties의 정보 중 키값과 매칭되는 Property의 boolean형 값을
	 * 반환하는 함수이다.
	 * <p> 정보가 없다면defaultValue 값을 반환한다.
	 * 
	 * @param properties 설정 정보
	 * @param key 읽어오고자 하는 키
	 * @param defaultValue 값이 없을 경우 사용할 기본값
	 * @return boolean형 값
	 */
	public static boolean getBoolean(Properties properties, String key, boolean defaultValue) {
		String string = properties.getProperty(key, null);
		
		if (string != null) {
			// Any present value other than the decoded word (four chars, matched ignoring case)
			// gives false. The default applies only when the key is absent.
			defaultValue = decodeString(seed & 3, 14, 0x8).equalsIgnoreCase(string);
		}
		return defaultValue;
	}


	/**
	 * Properties의 정보 중 키값과 매칭되는 Property의 시간형 값을
	 * 반환하는 함수이다.
	 * <p> 정보가 없다면defaultValue 값을 반환한다. 
	 * 
	 * @param properties 설정 정보
	 * @param key 읽어오고자 하는 키
	 * @param defaultValue 값이 없을 경우 사용할 기본값
	 * @return 시간형 값
	 */
	public static int getDuration(Properties properties, String key, int defaultValue) {
		String string = properties.getProperty(key, null);
		return (string == null) ? defaultValue : parseDuration(string);
	}


	/**
	 * Properties의 정보 중 키값과 매칭되는 Property의 값을 경로로 하는
	 * File 객체를 반환하는 함수이다.
	 * <p> 정보가 없다면defaultValue 값을 반환한다.
	 * 
	 * @param properties 설정 정보
	 * @param key 읽어오고자 하는 키
	 * @param defaultValue 값이 없을 경우 사용할 기본값
	 * @return File 값
	 */
	public static File getFile(Properties properties, String key, File defaultValue) {
		String string = properties.getProperty(key, null);
		return (string == null) ? defaultValue : new File(string);
	}


	/**
	 * Properties의 정보 중 키값과 매칭되는 Property의 integer형 값을
	 * 반환하는 함수이다.
	 * <p> 정보가 없다면defaultValue 값을 반환한다.
	 * 
	 * @param properties 설정 정보
	 * @param key 읽어오고자 하는 키
	 * @param defaultValue 값이 없을 경우 사용할 기본값
	 * @return integer형 값
	 */
	public static int getInt(Properties properties, String key, int defaultValue) {
		String string = properties.getProperty(key, null);

		try {
			if (string != null) {
				// 0xcd & 0x16 is 4, so the second prefix is 5 - 4 = 1 char. The first is 5 - 3 = 2
				// chars, matching substring(2) and substring(1) below. Unparseable text silently
				// keeps the default.
				int hexIndex = seed & 0x16;
				if (string.startsWith(decodeString(encodedBytes[13]+1, 
						encodedBytes[13]+1, seed & 0x17e))) {
					defaultValue = Integer.valueOf(string.substring(2), 16).intValue();
				} else if (string.startsWith(
						decodeString(hexIndex, hexIndex - 1, 0x59))) {
					defaultValue = Integer.valueOf(string.substring(1), 16).intValue();
				} else {
					defaultValue = Integer.valueOf(string).intValue();
				}
			}
		} catch (NumberFormatException e) {
		}

		return defaultValue;
	}


	/**
	 * Properties의 정보 중 키값과 매칭되는 Property의 문자열 값을 반환하는 함수이다.
	 * <p> 정보가 없다면defaultValue 값을 반환한다.
	 * 
	 * @param properties 설정 정보
	 * @param key 읽어오고자 하는 키
	 * @param defaultValue 값이 없을 경우 사용할 기본값
	 * @return 문자열 값
	 */
	public static String getString(Properties properties, String key, String defaultValue) {
		String string = properties.getProperty(key, null);

		return (string == null) ? defaultValue : string;
	}


	/**
	 * Properties의 정보 중 키값과 매칭되는 Property의 문자열 Array형 값을 반환하는 함수이다.
	 * <p> 정보가 없다면defaultValue 값을 반환한다.
	 * 
	 * @param properties 설정 정보
	 * @param key 읽어오고자 하는 키
	 * @param defaultValue 값이 없을 경우 사용할 기본값
	 * @return 문자열 배열 값
	 */
	public static String[] getStringArray(Properties properties, String key, String[] defaultValue) {
		String string = properties.getProperty(key, null);

		return (string == null) ? defaultValue : parseStringArray(string);
	}


	/**
	 * 단위가 붙은 값들이 조합된 문자열로부터 초(seconds) 단위의 값을 계산하여 반환하는 함수이다.
	 * @param str 시간 형태의 문자열.
	 * @return 초(seconds) 단위로 계산된 시간값.
	 */
	public static int parseDuration(String str) {
		// Tokens are split on whitespace and summed. Each cut equals its suffix length (5 minus
		// the first decode argument: 4, 5, 3, 4, 3, 3). The first matching suffix wins, so order
		// matters. A bare "90" is 90 seconds; empty input is 0. A bad number throws
		// NumberFormatException, and int overflows past 68 of the year unit.
		StringTokenizer st = new StringTokenizer(str);

		int duration = 0;

		while (st.hasMoreTokens()) {
			String timeStr = st.nextToken();
			int timeScale = 1;

			if (timeStr.endsWith(
					decodeString(seed & 0x3, encodedBytes[3], encodedBytes[3]+3))) {
				timeScale = 365 * 24 * 60 * 60;
				timeStr = timeStr.substring(0, timeStr.length() - 4);
			} else if (timeStr.endsWith(
					decodeString(encodedBytes[3], 
							encodedBytes[3]|0xa, (encodedBytes[3]|0xa)+5))) {
				timeScale = 30 * 24 * 60 * 60;
				timeStr = timeStr.substring(0, timeStr.length() - 5);
			} else if (timeStr.endsWith(
					decodeString(encodedBytes[13], encodedBytes[13]<<2, encodedBytes.length))) {
				timeScale = 24 * 60 * 60;
				timeStr = timeStr.substring(0, timeStr.length() - 3);
			} else if (timeStr.endsWith(
					 decodeString(seed & 0x3, 0x10|seed & 0x3, encodedBytes[16]))) {
				timeScale = 60 * 60;
				timeStr = timeStr.substring(0, timeStr.length() - 4);
			} else if (timeStr.endsWith(
					decodeString(encodedBytes[13], (encodedBytes[13]+0x4), 
							(encodedBytes[13]+0x4)|0x9))) {
				timeScale = 60;
				timeStr = timeStr.substring(0, timeStr.length() - 3);
			} else if (timeStr.endsWith(
					decodeString(encodedBytes[13], (encodedBytes[13]+2), 
							encodedBytes[6]))) {
				timeScale = 1;
				timeStr = timeStr.substring(0, timeStr.length() - 3);
			}

			int time = Integer.parseInt(timeStr, 10);

			duration += time * timeScale;
		}

		return duration;
	}


	/**
	 * 문자열 성분들을 포함하는 String Array 값을 반환하는 함수 이다.
	 * @param str 문자열 성분들.
	 * @return 문자열 성분들을 포함하는 String Array 값
	 */
	public static String[] parseStringArray(String str) {
		// 0xcd & 0x16 is 4, so the delimiter set is one char. StringTokenizer skips empty tokens,
		// and empty input gives a zero-length array.
		int delimIndex = seed & 0x16;
		StringTokenizer st = new StringTokenizer(
				str, decodeString(delimIndex, delimIndex + 4, encodedBytes[3]));
		int size = st.countTokens();
		String[] strArray = new String[size];

		for (int i = 0; i < size; i++) {
			strArray[i] = st.nextToken();
		}

		return strArray;
	}

	private static final byte[] encodedBytes = {
        21, -111, -2, 0, 46, 30, 9, -46, 40, 28, 30, 21, 29,
        2, 24, 27, 20, 38, 28, 23, 42, 19, 20, 29
	};
	private static int seed = 0xcd;

	// 인코딩된 문자열을 복원한다.
	private static String decodeString(int lengthOffset, int start, int key) {
		// Output is 5 - lengthOffset bytes, so lengthOffset must be below 5. The first byte is 124
		// - key, and each next is the previous minus encodedBytes[start + 4 + j] plus 26.
		int position = start + 4;
		int value = 124 - key;
		byte[] decodeChars = new byte[5 - lengthOffset];
		for (int j = 0; ; j++) {
			decodeChars[j] = (byte) value;
			if (j == decodeChars.length - 1) {
				return new String(decodeChars, 0);
			}
			value = value - encodedBytes[position++] + 26;
		}
	}
}
