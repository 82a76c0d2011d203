package com.lordara.pki.pkcs12;

import com.lordara.provider.crypto.LordaraProvider;

/**
 * Makes the PKCS#12 algorithms available (they are those of the library's provider).
 */
public class LordaraPKCS12Provider {

	public static void addAsProvider() {
		LordaraProvider.addAsProvider();
	}
}
