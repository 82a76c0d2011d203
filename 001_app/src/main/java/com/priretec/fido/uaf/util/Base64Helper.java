/*
 * Wraps Android Base64 for the standard alphabet: encoding passes flag 2 (NO_WRAP, no line breaks)
 * and decoding passes 0 (DEFAULT). A small helper also reverses a two-key character XOR.
 */
package com.priretec.fido.uaf.util;

import android.util.Base64;

public class Base64Helper {

	public static String encodeToString(byte[] data) {
		return Base64.encodeToString(data, 2);
	}

	public static byte[] decode(byte[] string) {
		return Base64.decode(string, 0);
	}

    public static byte[] decode(String string) {
        return Base64.decode(string, 0);
    }

    public static byte[] encode(byte[] data) {
        return Base64.encode(data, 2);
    }

	public static String unscramble(String scrambled) {
		char[] buff = scrambled.toCharArray();
		int len = scrambled.length();
		char[] retBuff = new char[len];
		// Walks backwards from the last char, XORing it with the first key and the char before it
		// with the second; for length 3, indices 2 and 0 get the first key and index 1 the second.
		for (int i = len - 1; i >= 0; i--) {
			retBuff[i] = (char) (buff[i] ^ 0x57);
			if (--i < 0) break;
			retBuff[i] = (char) (buff[i] ^ 0x1e);
		}
		return new String(retBuff);
	}
	

	
}
