package com.lordara.keystore;

/**
 * A key or certificate can't be stored in or taken from the key store.
 */
public class EnhancedKeyStoreException extends Exception {

	public EnhancedKeyStoreException(String message) {
		super(message);
	}

	public EnhancedKeyStoreException(Exception cause) {
		super(cause);
	}
}
