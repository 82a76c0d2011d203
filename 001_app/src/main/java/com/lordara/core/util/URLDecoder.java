/*
 * Turns percent-encoded strings back into text. decode2Byte maps '+' to a space and "%XY" to one
 * byte. decode(s, enc) turns those bytes into a String in the named charset. While isLordara is
 * true, decode(s) hands the work to the JDK decoder instead.
 */
package com.lordara.core.util;

import com.lordara.core.INISAFECore;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public class URLDecoder {
	
	private static final byte[] keyBytes = { 42, -82, -11, 118, 12, -22, -26, 26, 3 };
	
	/**
	 * A public mutable static, so flipping it changes decode(String) for every caller.
	 */
	public static boolean isLordara = true;
	
	public static String decode(String s) throws Exception {
		if(!isLordara) {
			// builds the encoding name from the key bytes
			byte[] table = keyBytes;
			// Six bytes: the first is 69, and each next one is a table byte from index 4 onward
			// plus the previous value plus 4.
			byte[] enc = new byte[6];
			int ndx;
			int value;
			int pos;
			if (table == null) {
				ndx = 0;
				value = 5 + 69 + 4;
				pos = 4 + 1;
			} else {
				value = 69;
				pos = 4;
				ndx = 0;
			}
			while (true) {
				enc[ndx] = (byte) value;
				if (ndx == 5) {
					// The deprecated String(byte[], int) constructor with hibyte 0 maps each byte
					// to the char of the same low eight bits.
					return decode(s, new String(enc, 0));
				}
				byte b = table[pos];
				ndx++;
				value = b + value + 4;
				pos++;
			}
		}
		else {
			return java.net.URLDecoder.decode(s);
		}
	}
	
	public static String decode(String s, String enc) 
			throws UnsupportedEncodingException {
		return new String(decode2Byte(s), enc);
	}
	
	public static byte[] decode2Byte(String s) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '+':
				baos.write(' ');
				break;
			case '%':
				try {
					int v = Integer.parseInt(s.substring(i + 1, i + 3), 16);
					baos.write(v);
					i += 2;
				} catch (NumberFormatException e) {
					LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
					// Bad hex digits are logged, then rethrown without a message.
					throw new IllegalArgumentException();
				}
				break;
			default:
				// Only the low eight bits of the char are written.
				baos.write(c);
			}
		}
		return baos.toByteArray();
	}
}
