package com.lordara.core.ocsp.api;

/**
 * The OCSP server's answer could not be read.
 */
public class OCSPRequestApiReadException extends Exception {

	public OCSPRequestApiReadException() {
		super();
	}

	public OCSPRequestApiReadException(String message) {
		super(message);
	}
}
