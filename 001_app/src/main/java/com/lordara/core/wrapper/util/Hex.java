package com.lordara.core.wrapper.util;

/**
 * Hexadecimal text of byte arrays.
 */
public class Hex {

	private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

	/** The bytes as one string of upper-case hex digits; null gives "null". */
	public static String dumpHex(byte[] data) {
		if (data == null) {
			return "null";
		}
		StringBuilder sb = new StringBuilder(data.length * 2);
		for (int i = 0; i < data.length; i++) {
			sb.append(DIGITS[(data[i] >> 4) & 0xF]).append(DIGITS[data[i] & 0xF]);
		}
		return sb.toString();
	}

	/** The byte as two upper-case hex digits. */
	public static String dumpHex(byte b) {
		return new String(new char[] {DIGITS[(b >> 4) & 0xF], DIGITS[b & 0xF]});
	}

	/** The bytes as hex digit pairs separated by spaces, 16 to a line. */
	public static String prettyDump(byte[] data) {
		return prettyDump(data, 16, ' ');
	}

	/** The bytes as hex digit pairs separated by the separator, perLine to a line. */
	public static String prettyDump(byte[] data, int perLine, char separator) {
		if (data == null) {
			return "null";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < data.length; i++) {
			if (i > 0) {
				sb.append(perLine > 0 && i % perLine == 0 ? '\n' : separator);
			}
			sb.append(DIGITS[(data[i] >> 4) & 0xF]).append(DIGITS[data[i] & 0xF]);
		}
		return sb.toString();
	}

	/** Parses a string of hex digit pairs (spaces allowed) into bytes. */
	public static byte[] parseHexaString(String hex) {
		if (hex == null) {
			return null;
		}
		String s = hex.replaceAll("\\s", "");
		byte[] out = new byte[s.length() / 2];
		for (int i = 0; i < out.length; i++) {
			out[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
		}
		return out;
	}
}
