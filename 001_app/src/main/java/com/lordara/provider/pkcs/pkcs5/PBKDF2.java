package com.lordara.provider.pkcs.pkcs5;

import java.security.InvalidKeyException;

import javax.crypto.Mac;
import javax.crypto.spec.PBEParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * PKCS#5 PBKDF2 with the given HMAC as pseudo-random function.
 */
public class PBKDF2 {

	private final PBEKey key;
	private final PBEParameterSpec params;
	private final Mac mac;
	private final int dkLen;

	public PBKDF2(PBEKey key, PBEParameterSpec params, Mac mac, int dkLen) {
		this.key = key;
		this.params = params;
		this.mac = mac;
		this.dkLen = dkLen;
	}

	/** The derived key; the MAC rejecting the password as key gives an IllegalStateException. */
	public byte[] process() {
		try {
			mac.init(new SecretKeySpec(key.getEncoded(), mac.getAlgorithm()));
		} catch (InvalidKeyException e) {
			throw new IllegalStateException(e);
		}
		int hLen = mac.getMacLength();
		int blocks = (dkLen + hLen - 1) / hLen;
		byte[] dk = new byte[dkLen];
		byte[] salt = params.getSalt();
		for (int i = 1; i <= blocks; i++) {
			mac.update(salt);
			mac.update(new byte[] {(byte) (i >>> 24), (byte) (i >>> 16), (byte) (i >>> 8), (byte) i});
			byte[] u = mac.doFinal();
			byte[] t = u.clone();
			for (int c = 1; c < params.getIterationCount(); c++) {
				u = mac.doFinal(u);
				for (int j = 0; j < t.length; j++) {
					t[j] ^= u[j];
				}
			}
			int off = (i - 1) * hLen;
			System.arraycopy(t, 0, dk, off, Math.min(hLen, dkLen - off));
		}
		return dk;
	}
}
