package com.lordara.provider.crypto.rsa;

import java.security.NoSuchAlgorithmException;
import java.security.Signature;

/**
 * The SHA1withRSA (PKCS#1 v1.5) signature.
 */
public class SHA1withRSA extends DelegatingSignature {

	public SHA1withRSA() throws NoSuchAlgorithmException {
		super("SHA1withRSA", Signature.getInstance("SHA1withRSA"));
	}
}
