/*
 * Percent-decodes and percent-encodes strings through an explicit charset. decode(s) takes its
 * charset name from a string that decodeString builds from keyBytes, and turns an unsupported
 * charset into a logged MalformedURLException. decode(s, enc) turns "%XY" into one byte and copies
 * other chars as their low eight bits, leaving '+' as is. encode keeps ASCII letters, digits and
 * the bytes of a table-built string, and writes every other byte as '%' plus two lowercase hex
 * digits.
 */
package com.lordara.core.util;

import com.lordara.core.INISAFECore;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;

public class UrlUtil {

	private static final byte[] keyBytes = { 108, 50, -18, -99, -33, -4, 25,-7, 7, 9,
			72, -49, 7, 13, 45, -65, -5, 15, -8, 15, -1, -1, 11, 49, 30, 21,
			5, -12, 17, 11, -2, -15, 30, -5, 15, -55, 59, 3, 12, -89, 88, -12,
			-6, 8, 38, -27, -17, -15, 15, -1, 69, 0, 21, -64, 3, 6, -8, 15, 3,
			-9, 86, -81, 11, 17, -17, 25, -4, 1, 15, 3, -6, 11, 4, 7, 0, -34,
			50 };

	/**
	 * Used only in encode, as seed & 93.
	 */
	private static int seed = 182;

	private UrlUtil() {
	}

	// Rebuilds a string from the key bytes
	private static String decodeString(int offset, int length, int start) {
		byte[] table = keyBytes;

		int x = 56 + offset;
		int decodeLen = length + 6;
		int c = start + 4;

		byte[] b = new byte[decodeLen];

		int index;

		if (table == null) {
			index = 0;
			x = c - decodeLen + 4;
		} else {
			index = 0;
		}

		for (;;) {

			c++;
			b[index] = (byte) x;

			if (++index == decodeLen) {

				return new String(b, 0);
			}

			x = x - table[c] + 4;
		}
	}

	public static final String decode(String s) throws MalformedURLException {
		try {

			return decode(s, decodeString(keyBytes[51], keyBytes[51], keyBytes[51] | 67));
		} catch (UnsupportedEncodingException e) {
			INISAFECore.CoreLogger(1, decodeString(keyBytes[28], keyBytes[6], keyBytes[44] - 1));
			throw (new MalformedURLException(decodeString(keyBytes[28], keyBytes[6], keyBytes[44] - 1)));
		}
	}

	public static final String decode(String s, String enc) throws MalformedURLException,
			UnsupportedEncodingException {
		int l = s.length();
		// One output byte per input char at most, so s.length() is large enough; j counts the
		// bytes written.
		byte[] b = new byte[l];
		int i = 0;
		int j = 0;

		char ic = 0;
		int icc = 0;
		for (; i < l; i++, j++) {
			ic = s.charAt(i);

			if (ic == '%') {

				try {

					b[j] = (byte) Integer.parseInt(s.substring(i + 1, i + 3), 16);
					i += 2;
				} catch (Exception e) {
					icc = keyBytes[28];
					INISAFECore.CoreLogger(1, decodeString(icc, icc - 1, keyBytes[20]) + s);
					icc = keyBytes[28];
					throw new MalformedURLException(decodeString(icc, icc - 1, keyBytes[20]) + s);
				}
			} else {

				b[j] = (byte) s.charAt(i);
			}
		}
		return new String(b, 0, j, enc);
	}

	public static final String encode(String s, String enc)
			throws UnsupportedEncodingException {
		byte[] b = s.getBytes(enc);
		int l = b.length;
		// Sized for the worst case, where every byte becomes three chars.
		char[] chars = new char[l * 3];
		int j = 0;
		int i = 0;

		while (i < l) {

			if ((b[i] >= 97 && b[i] <= 122) || (b[i] >= 65 && b[i] <= 90)
					|| (b[i] >= 48 && b[i] <= 57)
					|| decodeString(keyBytes[26],keyBytes[38], seed & 93).indexOf(b[i]) >= 0) {

				chars[j++] = (char) b[i];
			} else {

				chars[j++] = '%';
				// The byte is sign-extended first, and the mask still yields the high nibble: 0xC3
				// gives 'c' and '3', so "%c3".
				chars[j++] = Character.forDigit(b[i] >>> 4 & 0xf, 16);
				chars[j++] = Character.forDigit(b[i] & 0xf, 16);
			}
			i++;
		}

		return new String(chars, 0, j);
	}
}
