package quaterel.digest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256 of an SMS payload, fed with update and read with doFinal.
 */
public class PayloadDigest {

	private static final int DIGEST_SIZE = 32;

	private final MessageDigest md;

	public PayloadDigest() {
		try {
			md = MessageDigest.getInstance("SHA-256");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public static int getDigestSize() {
		return DIGEST_SIZE;
	}

	public void update(byte[] in, int inOff, int len) {
		md.update(in, inOff, len);
	}

	/** Writes the digest at outOff and starts over; returns its length. */
	public int doFinal(byte[] out, int outOff) {
		byte[] digest = md.digest();
		System.arraycopy(digest, 0, out, outOff, digest.length);
		return digest.length;
	}
}
