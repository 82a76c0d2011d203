package com.lordara.license.crypto;

/**
 * An error of the licence module's cryptography.
 */
public class CryptoException extends Exception {

	public CryptoException(String message) {
		super(message);
	}
}
