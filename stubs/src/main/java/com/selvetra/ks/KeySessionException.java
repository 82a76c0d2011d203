// Stand-in for the key store library's session error (its CRL-check client, not available).
package com.selvetra.ks;

public class KeySessionException extends Exception {

	public KeySessionException(String message) {
		super(message);
	}
}
