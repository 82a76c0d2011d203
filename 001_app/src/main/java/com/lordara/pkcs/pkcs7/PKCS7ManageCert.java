package com.lordara.pkcs.pkcs7;

import com.lordara.provider.crypto.LordaraProvider;

/**
 * Prepares the certificate handling of the PKCS#7 module (the library's provider).
 */
public class PKCS7ManageCert {

	public PKCS7ManageCert() {
		LordaraProvider.addAsProvider();
	}
}
