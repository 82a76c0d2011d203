package com.lordara.asn1;

/**
 * Raised when ASN.1 data can't be encoded or decoded.
 */
public class ASN1Exception extends Exception {

	public ASN1Exception() {
		super();
	}

	public ASN1Exception(String message) {
		super(message);
	}

	public ASN1Exception(Throwable cause) {
		super(cause);
	}

	public ASN1Exception(String message, Throwable cause) {
		super(message, cause);
	}
}
