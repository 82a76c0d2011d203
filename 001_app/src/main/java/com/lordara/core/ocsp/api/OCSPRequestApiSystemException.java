package com.lordara.core.ocsp.api;

/**
 * The connection to the OCSP server could not be closed.
 */
public class OCSPRequestApiSystemException extends Exception {

	public OCSPRequestApiSystemException() {
		super();
	}

	public OCSPRequestApiSystemException(String message) {
		super(message);
	}
}
