package com.lordara.inisafesign.exception;

/**
 * The client's signed data can't be used.
 */
public class ClientSignException extends INISAFESignException {

	public ClientSignException() {
		super();
	}

	public ClientSignException(String message) {
		super(message);
	}

	public ClientSignException(Throwable cause) {
		super(cause);
	}
}
