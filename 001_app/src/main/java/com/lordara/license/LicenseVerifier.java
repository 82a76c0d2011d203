package com.lordara.license;

import java.io.OutputStream;

/**
 * Checks a product's licence: doVerify throws when the licence doesn't allow the use.
 */
public interface LicenseVerifier {

	void doVerify() throws LicenseException;

	/** Where the verifier writes its messages. */
	void setOut(OutputStream out);
}
