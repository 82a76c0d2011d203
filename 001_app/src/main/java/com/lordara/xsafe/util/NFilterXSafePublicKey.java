package com.lordara.xsafe.util;

/**
 * Holds the secure keypad's public key, from which the keypad cipher derives the key that
 * decrypts passwords typed on the keypad.
 */
public class NFilterXSafePublicKey {

	private static String publicKey = null;

	public static void setPublicKey(String key) {
		publicKey = key;
	}

	public static String getPublicKey() {
		return publicKey;
	}
}
