package com.lordara.core.ocsp.api;

/**
 * The OCSP server could not be connected to.
 */
public class OCSPRequestApiConnectException extends Exception {

	public OCSPRequestApiConnectException() {
		super();
	}

	public OCSPRequestApiConnectException(String message) {
		super(message);
	}
}
