package com.lordara.core.ocsp;

/**
 * An OCSP request or response can't be made, sent, read or verified; optionally with an error
 * code.
 */
public class OCSPException extends Exception {

	private String errorCode;

	public OCSPException(String message) {
		super(message);
	}

	public OCSPException(String errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public OCSPException(Exception cause) {
		super(cause);
	}

	public String getErrorCode() {
		return errorCode;
	}
}
