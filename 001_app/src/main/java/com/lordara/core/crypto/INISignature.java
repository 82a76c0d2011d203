package com.lordara.core.crypto;

import java.security.PublicKey;
import java.security.Signature;

/**
 * Signature checks of the library.
 */
public class INISignature {

	public INISignature() {
	}

	/**
	 * Verifies the signature of the data with the public key.
	 * @param hashAlg the hash part of the signature algorithm (e.g. "SHA256"); the key's algorithm
	 *            completes it (SHA256withRSA)
	 */
	public boolean doVerify(PublicKey publicKey, byte[] data, byte[] signature, String hashAlg) throws Exception {
		String hash = hashAlg.toUpperCase().replace("-", "");
		Signature s = Signature.getInstance(hash + "with" + publicKey.getAlgorithm());
		s.initVerify(publicKey);
		s.update(data);
		return s.verify(signature);
	}
}
