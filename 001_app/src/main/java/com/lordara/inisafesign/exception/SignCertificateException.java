package com.lordara.inisafesign.exception;

/**
 * A signer certificate is missing or can't be used.
 */
public class SignCertificateException extends com.lordara.core.exception.INICoreException {

	public SignCertificateException() {
		super();
	}

	public SignCertificateException(String message) {
		super(message);
	}

	public SignCertificateException(Exception cause) {
		super(cause);
	}
}
