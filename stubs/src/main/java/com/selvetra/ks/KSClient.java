// Stand-in for the key store library's CRL-check client crypto (its key exchange with the CA's
// server, not available): both sides send 32 random bytes, the session key is SHA-256 of the two,
// and messages go out AES/CBC under it with the IV in front.
package com.selvetra.ks;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class KSClient {

	private static final SecureRandom RANDOM = new SecureRandom();

	private final byte[] clientRandom = new byte[32];
	private byte[] sessionKey;

	public byte[] keyInit() {
		RANDOM.nextBytes(clientRandom);
		return clientRandom.clone();
	}

	/** @return 0, or -1 when the server's answer is no key exchange answer */
	public int keyFinal(byte[] serverRandom) throws Exception {
		if (serverRandom == null || serverRandom.length != 32) {
			return -1;
		}
		MessageDigest sha = MessageDigest.getInstance("SHA-256");
		sha.update(clientRandom);
		sha.update(serverRandom);
		sessionKey = Arrays.copyOf(sha.digest(), 16);
		return 0;
	}

	public byte[] encrypt(byte[] data) throws Exception {
		byte[] iv = new byte[16];
		RANDOM.nextBytes(iv);
		Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
		aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(sessionKey, "AES"), new IvParameterSpec(iv));
		byte[] enc = aes.doFinal(data);
		byte[] out = new byte[iv.length + enc.length];
		System.arraycopy(iv, 0, out, 0, iv.length);
		System.arraycopy(enc, 0, out, iv.length, enc.length);
		return out;
	}
}
