package com.lordara.provider.crypto;

import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactorySpi;
import javax.crypto.spec.SecretKeySpec;

/**
 * Secret key factory of the provider's block ciphers (SEED, AES, ARIA): makes a key of the
 * cipher from its raw bytes (a SecretKeySpec).
 */
public abstract class RawSecretKeyFactory extends SecretKeyFactorySpi {

	private final String algorithm;

	protected RawSecretKeyFactory(String algorithm) {
		this.algorithm = algorithm;
	}

	@Override
	protected SecretKey engineGenerateSecret(KeySpec keySpec) throws InvalidKeySpecException {
		if (keySpec instanceof SecretKeySpec) {
			return new SecretKeySpec(((SecretKeySpec) keySpec).getEncoded(), algorithm);
		}
		throw new InvalidKeySpecException("a SecretKeySpec is needed");
	}

	@Override
	protected KeySpec engineGetKeySpec(SecretKey key, Class keySpec) throws InvalidKeySpecException {
		if (keySpec != null && keySpec.isAssignableFrom(SecretKeySpec.class)) {
			return new SecretKeySpec(key.getEncoded(), algorithm);
		}
		throw new InvalidKeySpecException("unsupported key spec");
	}

	@Override
	protected SecretKey engineTranslateKey(SecretKey key) throws InvalidKeyException {
		if (key == null || key.getEncoded() == null) {
			throw new InvalidKeyException("no key");
		}
		return new SecretKeySpec(key.getEncoded(), algorithm);
	}

	public static final class SEED extends RawSecretKeyFactory {
		public SEED() {
			super("SEED");
		}
	}

	public static final class AES extends RawSecretKeyFactory {
		public AES() {
			super("AES");
		}
	}

	public static final class ARIA extends RawSecretKeyFactory {
		public ARIA() {
			super("ARIA");
		}
	}
}
