package com.selvetra.ks;

/**
 * Hex text of byte arrays.
 */
public class KSHex {

	public static String encodeLower(byte[] data) {
		return encode(data, "%02x", "");
	}

	public static String encodeUpper(byte[] data) {
		return encode(data, "%02X", "");
	}

	/** "0a 1b 2c" */
	public static String encodeLowerSpace(byte[] data) {
		return encode(data, "%02x", " ");
	}

	private static String encode(byte[] data, String format, String separator) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < data.length; i++) {
			if (i > 0) {
				sb.append(separator);
			}
			sb.append(String.format(format, data[i] & 0xff));
		}
		return sb.toString();
	}
}
