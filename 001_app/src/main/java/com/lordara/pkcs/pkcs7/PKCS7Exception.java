package com.lordara.pkcs.pkcs7;

/**
 * A PKCS#7 structure can't be made, read, signed, verified or opened.
 */
public class PKCS7Exception extends Exception {

	public PKCS7Exception() {
		super();
	}

	public PKCS7Exception(String message) {
		super(message);
	}
}
