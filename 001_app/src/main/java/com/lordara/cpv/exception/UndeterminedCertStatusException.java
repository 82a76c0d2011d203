package com.lordara.cpv.exception;

/**
 * The status of a certificate could not be determined (e.g. the CRL or OCSP answer could not be
 * had).
 */
public class UndeterminedCertStatusException extends Exception {

	private final Exception cause;

	public UndeterminedCertStatusException(String message) {
		this(message, null);
	}

	public UndeterminedCertStatusException(Exception cause) {
		this(cause == null ? null : cause.toString(), cause);
	}

	public UndeterminedCertStatusException(String message, Exception cause) {
		super(message, cause);
		this.cause = cause;
	}

	/** The exception that left the status undetermined, or null. */
	public Exception getCauseException() {
		return cause;
	}
}
