package com.selvetra.ks;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 digest: update in pieces and doFinal, or digest in one call.
 */
public class KSSha1 {
	private final MessageDigest md;

	public KSSha1() {
		try {
			md = MessageDigest.getInstance("SHA-1");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public void update(byte[] data, int offset, int length) {
		md.update(data, offset, length);
	}

	/** Writes the 20-byte hash at out[offset] and starts over. */
	public int doFinal(byte[] out, int offset) {
		byte[] hash = md.digest();
		System.arraycopy(hash, 0, out, offset, hash.length);
		return hash.length;
	}

	public byte[] digest(byte[] data) {
		md.reset();
		return md.digest(data);
	}
}
