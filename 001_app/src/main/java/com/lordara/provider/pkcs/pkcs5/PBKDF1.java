package com.lordara.provider.pkcs.pkcs5;

import java.security.MessageDigest;

import javax.crypto.spec.PBEParameterSpec;

/**
 * PKCS#5 PBKDF1: T1 = Hash(P || S), Ti = Hash(Ti-1), DK = first dkLen bytes of Tc.
 */
public class PBKDF1 {

	private final PBEKey key;
	private final PBEParameterSpec params;
	private final MessageDigest digest;
	private final int dkLen;

	public PBKDF1(PBEKey key, PBEParameterSpec params, MessageDigest digest, int dkLen) {
		this.key = key;
		this.params = params;
		this.digest = digest;
		this.dkLen = dkLen;
	}

	public byte[] process() {
		if (dkLen > digest.getDigestLength()) {
			throw new IllegalArgumentException("derived key too long");
		}
		digest.reset();
		digest.update(key.getEncoded());
		digest.update(params.getSalt());
		byte[] t = digest.digest();
		for (int i = 1; i < params.getIterationCount(); i++) {
			t = digest.digest(t);
		}
		byte[] dk = new byte[dkLen];
		System.arraycopy(t, 0, dk, 0, dkLen);
		return dk;
	}
}
