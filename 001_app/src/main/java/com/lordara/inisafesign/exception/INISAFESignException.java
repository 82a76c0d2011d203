package com.lordara.inisafesign.exception;

/**
 * An error of the signing module; carries an error code (e.g. SE_1101).
 */
public class INISAFESignException extends Exception {

	private String errorCode;

	public INISAFESignException() {
		super();
	}

	public INISAFESignException(String message) {
		super(message);
	}

	public INISAFESignException(Throwable cause) {
		super(cause);
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
}
