/*
 * Wraps Android Base64 for the URL-safe alphabet: encoding passes 11 (URL_SAFE, NO_WRAP and
 * NO_PADDING together) and decoding passes 8 (URL_SAFE).
 */
package com.priretec.fido.uaf.util;

import android.util.Base64;

public class Base64URLHelper {
	public static String encodeToString(byte[] data) {
		return Base64.encodeToString(data, 11);
	}

	public static byte[] decode(byte[] string) {
		return Base64.decode(string, 8);
	}

	public static byte[] decode(String string) {
		return Base64.decode(string, 8);
	}

	public static byte[] encode(byte[] data) {
		return Base64.encode(data, 11);
	}

}
