package com.lordara.license.v15;

/**
 * A version 1.5 licence is not valid; the message tells why.
 */
public class LicenseException extends com.lordara.license.LicenseException {

	public LicenseException(String message) {
		super(com.lordara.license.LicenseException.UNKNOWN_ERROR, message);
	}
}
