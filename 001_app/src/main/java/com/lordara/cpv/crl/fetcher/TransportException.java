package com.lordara.cpv.crl.fetcher;

/**
 * A CRL could not be fetched from its location.
 */
public class TransportException extends Exception {

	public TransportException(String message) {
		super(message);
	}

	public TransportException(Exception cause) {
		super(cause);
	}
}
