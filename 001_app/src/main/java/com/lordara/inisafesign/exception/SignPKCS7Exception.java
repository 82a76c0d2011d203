package com.lordara.inisafesign.exception;

/**
 * PKCS#7 signed data can't be made or read.
 */
public class SignPKCS7Exception extends com.lordara.core.exception.INICoreException {

	public SignPKCS7Exception() {
		super();
	}

	public SignPKCS7Exception(String message) {
		super(message);
	}

	public SignPKCS7Exception(Exception cause) {
		super(cause);
	}
}
