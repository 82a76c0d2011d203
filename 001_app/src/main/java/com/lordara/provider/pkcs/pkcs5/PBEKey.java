package com.lordara.provider.pkcs.pkcs5;

import javax.crypto.SecretKey;

/**
 * A password as raw bytes, the input of the PKCS#5 key derivations.
 */
public class PBEKey implements SecretKey {

	private final byte[] password;

	public PBEKey(byte[] password) {
		this.password = password.clone();
	}

	public String getAlgorithm() {
		return "PBE";
	}

	public String getFormat() {
		return "RAW";
	}

	public byte[] getEncoded() {
		return password.clone();
	}
}
