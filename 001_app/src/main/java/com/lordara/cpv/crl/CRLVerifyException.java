package com.lordara.cpv.crl;

/**
 * A CRL failed its checks (issuer, signature, scope or time).
 */
public class CRLVerifyException extends Exception {

	public CRLVerifyException(String message) {
		super(message);
	}

	public CRLVerifyException(Exception cause) {
		super(cause);
	}
}
