package com.lordara.license.crypto.asn1;

import java.io.IOException;

/**
 * Base64 text could not be decoded.
 */
public class Base64Exception extends IOException {

	public Base64Exception(String message) {
		super(message);
	}
}
