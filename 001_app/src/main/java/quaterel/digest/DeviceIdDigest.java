package quaterel.digest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 (16 bytes) of a device id, fed with update and read with doFinal.
 */
public class DeviceIdDigest {

	private final MessageDigest md;

	public DeviceIdDigest() {
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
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
