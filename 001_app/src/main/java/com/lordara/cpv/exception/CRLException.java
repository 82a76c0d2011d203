package com.lordara.cpv.exception;

/**
 * The CRL status of a certificate could not be found out.
 */
public class CRLException extends Exception {

	public CRLException(String message) {
		super(message);
	}

	public CRLException(Exception cause) {
		super(cause);
	}
}
