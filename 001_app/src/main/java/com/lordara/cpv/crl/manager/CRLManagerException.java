package com.lordara.cpv.crl.manager;

/**
 * A CRL could not be had from the store or its distribution points.
 */
public class CRLManagerException extends Exception {

	public CRLManagerException(String message) {
		super(message);
	}

	public CRLManagerException(Exception cause) {
		super(cause);
	}

	public CRLManagerException(String message, Exception cause) {
		super(message, cause);
	}
}
