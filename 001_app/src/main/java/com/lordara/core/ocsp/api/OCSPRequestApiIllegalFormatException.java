package com.lordara.core.ocsp.api;

/**
 * The OCSP server's answer is not in the expected format.
 */
public class OCSPRequestApiIllegalFormatException extends Exception {

	public OCSPRequestApiIllegalFormatException() {
		super();
	}

	public OCSPRequestApiIllegalFormatException(String message) {
		super(message);
	}
}
