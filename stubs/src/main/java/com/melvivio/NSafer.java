// Stand-in for the secure keypad vendor's native crypto engine (NSafer, a JNI library that is not
// available): X25519 key agreement, keyed byte ciphers, Base64, random permutations and the key
// layout and pads drawn from a session key, done with the JDK. Only the members that the keypad
// library (and the card server stand-in, which opens what the keypad sends) calls.
package com.melvivio;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.SecretKeySpec;

public class NSafer {

	/** X.509 prefix of an X25519 public key; the raw 32-byte key follows it. */
	private static final byte[] X25519_PREFIX = {0x30, 0x2a, 0x30, 0x05, 0x06, 0x03, 0x2b, 0x65, 0x6e, 0x03, 0x21, 0x00};
	private static final SecureRandom RANDOM = new SecureRandom();

	private byte[] sessionKey;

	/** @return {raw 32-byte public key, PKCS#8 private key} */
	public byte[][] GenerateKeypair() {
		try {
			KeyPair pair = KeyPairGenerator.getInstance("X25519").generateKeyPair();
			return new byte[][] {rawPublic(pair.getPublic()), pair.getPrivate().getEncoded()};
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Agrees a secret from a raw public key and a PKCS#8 private key and keeps it as the session key. */
	public byte[] DeriveKey(byte[] publicKey, byte[] privateKey) {
		try {
			KeyFactory kf = KeyFactory.getInstance("X25519");
			PrivateKey priv = kf.generatePrivate(new PKCS8EncodedKeySpec(privateKey));
			byte[] spki = new byte[X25519_PREFIX.length + 32];
			System.arraycopy(X25519_PREFIX, 0, spki, 0, X25519_PREFIX.length);
			System.arraycopy(publicKey, 0, spki, X25519_PREFIX.length, 32);
			PublicKey pub = kf.generatePublic(new X509EncodedKeySpec(spki));
			KeyAgreement ka = KeyAgreement.getInstance("X25519");
			ka.init(priv);
			ka.doPhase(pub, true);
			sessionKey = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(ka.generateSecret()), 16);
			return sessionKey;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static byte[] rawPublic(PublicKey key) {
		byte[] enc = key.getEncoded();
		return Arrays.copyOfRange(enc, enc.length - 32, enc.length);
	}

	/** Byte-wise cipher under the session key: each byte is enciphered alone, so any slice decrypts alone. */
	public byte[] encrypt(byte[] plain) {
		return encrypt(sessionKey, plain);
	}

	public byte[] decrypt(byte[] enc) {
		return decrypt(sessionKey, enc);
	}

	/** Byte-wise cipher: a permutation of the 256 byte values drawn from AES under the key. */
	public byte[] encrypt(byte[] key, byte[] plain) {
		byte[] box = substitution(key);
		byte[] out = new byte[plain.length];
		for (int i = 0; i < plain.length; i++) out[i] = box[plain[i] & 0xff];
		return out;
	}

	public byte[] decrypt(byte[] key, byte[] enc) {
		byte[] box = substitution(key);
		byte[] inverse = new byte[256];
		for (int i = 0; i < 256; i++) inverse[box[i] & 0xff] = (byte) i;
		byte[] out = new byte[enc.length];
		for (int i = 0; i < enc.length; i++) out[i] = inverse[enc[i] & 0xff];
		return out;
	}

	private static byte[] substitution(byte[] key) {
		return shuffle(keyStream(key, 0, 0, 512), 256);
	}

	/** 0..n-1 in the order that Fisher-Yates draws from the stream, two bytes a draw. */
	private static byte[] shuffle(byte[] stream, int n) {
		byte[] box = new byte[n];
		for (int i = 0; i < n; i++) box[i] = (byte) i;
		for (int i = n - 1; i > 0; i--) {
			int j = (((stream[2 * i] & 0xff) << 8) | (stream[2 * i + 1] & 0xff)) % (i + 1);
			byte t = box[i]; box[i] = box[j]; box[j] = t;
		}
		return box;
	}

	/** length bytes of AES under the key over blocks that start with the use and the seed. */
	private static byte[] keyStream(byte[] key, int use, int seed, int length) {
		if (key == null) throw new IllegalStateException("no key");
		try {
			Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
			aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key, 16), "AES"));
			byte[] blocks = new byte[(length + 15) / 16 * 16];
			for (int i = 0; use != 0 && i < blocks.length; i += 16) {
				blocks[i] = (byte) use;
				blocks[i + 1] = (byte) seed;
			}
			return aes.doFinal(blocks);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The key layout of a keypad session: 0..n-1 in an order drawn from the session key, which the server agrees too. */
	public static byte[] GenPermutation(byte[] sessionKey, int n) {
		return shuffle(keyStream(sessionKey, 1, 0, 2 * n), n);
	}

	/** The slot below count where a key's position stands among the filler drawn from seed, under the session key. */
	public static int PadSlot(byte[] sessionKey, int seed, int count) {
		return (keyStream(sessionKey, 2, seed, 1)[0] & 0xff) % count;
	}

	/** Ten filler digits drawn from seed. */
	public static int[] GenRandFromSeed(int seed) {
		java.util.Random r = new java.util.Random(seed);
		int[] rand = new int[10];
		for (int i = 0; i < rand.length; i++) rand[i] = r.nextInt(10);
		return rand;
	}

	public String Base64Encode(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}

	public byte[] Base64Decode(String data) {
		return Base64.getDecoder().decode(data);
	}

	/** A random order of 0..n-1, one byte each. */
	public byte[] GenPermutation(int n) {
		byte[] perm = new byte[n];
		for (int i = 0; i < n; i++) perm[i] = (byte) i;
		for (int i = n - 1; i > 0; i--) {
			int j = RANDOM.nextInt(i + 1);
			byte t = perm[i]; perm[i] = perm[j]; perm[j] = t;
		}
		return perm;
	}

	public void reset() {
		if (sessionKey != null) Arrays.fill(sessionKey, (byte) 0);
		sessionKey = null;
	}
}
