package com.lordara.core.crypto;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;

/**
 * Signature checks of the library.
 */
public class INISignature {

	public INISignature() {
	}

	/**
	 * Signs the data with the private key.
	 * @param hashAlg the hash of the signature (e.g. "SHA256"); the key's algorithm completes it
	 */
	public byte[] doSign(PrivateKey key, byte[] data, String hashAlg) throws Exception {
		Signature s = Signature.getInstance(hashAlg.toUpperCase().replace("-", "") + "with" + key.getAlgorithm());
		s.initSign(key);
		s.update(data);
		return s.sign();
	}

	/**
	 * Signs the data by the algorithm (a signature name such as "SHA256withRSA", or a hash that
	 * the key's algorithm completes) with the provider, or with any provider when that one is not
	 * installed.
	 */
	public byte[] doSign(PrivateKey key, byte[] data, String alg, String provider) throws Exception {
		String name = alg.toUpperCase().contains("WITH") ? alg
				: alg.toUpperCase().replace("-", "") + "with" + key.getAlgorithm();
		Signature s = provider != null && java.security.Security.getProvider(provider) != null
				? Signature.getInstance(name, provider) : Signature.getInstance(name);
		s.initSign(key);
		s.update(data);
		return s.sign();
	}

	/**
	 * Signs the data by the signature scheme: one naming PSS gives RSA-PSS (MGF1 and salt length
	 * of the hash), else as {@link #doSign(PrivateKey, byte[], String)}.
	 */
	public byte[] doSign(PrivateKey key, String signAlg, byte[] data, String hashAlg) throws Exception {
		if (signAlg == null || !signAlg.toUpperCase().contains("PSS")) {
			return doSign(key, data, hashAlg);
		}
		String h = hashAlg.toUpperCase().replace("-", "");
		h = h.startsWith("SHA") ? "SHA-" + h.substring(3) : h;
		com.lordara.provider.crypto.LordaraProvider.addAsProvider();
		Signature s = Signature.getInstance("RSASSA-PSS", com.lordara.provider.crypto.LordaraProvider.NAME);
		s.setParameter(new java.security.spec.PSSParameterSpec(h, "MGF1", new java.security.spec.MGF1ParameterSpec(h),
				java.security.MessageDigest.getInstance(h).getDigestLength(), 1));
		s.initSign(key);
		s.update(data);
		return s.sign();
	}

	/**
	 * Verifies the signature of the data with the public key; false when it doesn't verify or
	 * can't be checked.
	 * @param alg the signature algorithm ("SHA256withRSA") or only its hash ("SHA256"), which the
	 *            key's algorithm completes
	 */
	public boolean doVerify(PublicKey publicKey, byte[] data, byte[] signature, String alg) {
		try {
			String name = alg.toUpperCase().contains("WITH") ? alg
					: alg.toUpperCase().replace("-", "") + "with" + publicKey.getAlgorithm();
			Signature s = Signature.getInstance(name);
			s.initVerify(publicKey);
			s.update(data);
			return s.verify(signature);
		} catch (Exception e) {
			return false;
		}
	}
}
