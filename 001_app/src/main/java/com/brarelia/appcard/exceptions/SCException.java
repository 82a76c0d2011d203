package com.brarelia.appcard.exceptions;

/**
 * Thrown by the app card layer when a request can't be built or sent securely
 * (no session key, no cipher, bad payload).
 */
public class SCException extends Exception {

	public SCException() {
		super();
	}

	public SCException(String message) {
		super(message);
	}

	public SCException(String message, Throwable cause) {
		super(message, cause);
	}

	public SCException(Throwable cause) {
		super(cause);
	}
}
