/*
 * Exception carrying a message and an optional integer error code.
 */
package com.dalleria.touchen.onepass.sdk.exception;

public class CodedException extends Exception {
	private static final long serialVersion = 1L;
	int errorCode;
	public CodedException(String strMsg, int code) {
		super(strMsg);
		this.errorCode = code;
	}
	public CodedException(String strMsg) {
		super(strMsg);
	}

	public CodedException(int code) {
		super(Integer.toString(code));
	}

	/**
	 * Returns the code given to the two-argument constructor; the other constructors leave it at
	 * 0.
	 */
	public int getErrorCode() {
		return errorCode;
	}

	public CodedException() {
	}
}
