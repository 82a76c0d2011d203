package com.lordara.pkcs.pkcs7;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

/**
 * The keys a PKCS#7 operation works with: none for verifying with the certificates inside the
 * signed data; the recipient's private key (and certificate) for opening enveloped data.
 */
public class PKCS7RSAKey {

	private PrivateKey privateKey;
	private X509Certificate certificate;
	private String provider;
	private String algorithm;

	public PKCS7RSAKey() {
	}

	public PKCS7RSAKey(PrivateKey privateKey, X509Certificate certificate) {
		this.privateKey = privateKey;
		this.certificate = certificate;
	}

	/**
	 * @param key the recipient's private key: Base64 of its (unencrypted) PKCS#8 encoding
	 * @param provider the JCA provider of the key transport cipher (null for any)
	 * @param algorithm the key transport cipher, e.g. "RSA/ECB/PKCS1Padding"
	 */
	public PKCS7RSAKey(String key, String provider, String algorithm) throws PKCS7Exception {
		try {
			this.privateKey = java.security.KeyFactory.getInstance("RSA").generatePrivate(
					new java.security.spec.PKCS8EncodedKeySpec(com.lordara.core.util.Base64Util.decode(key.getBytes())));
		} catch (Exception e) {
			throw new PKCS7Exception(e.toString());
		}
		this.provider = provider;
		this.algorithm = algorithm;
	}

	public PrivateKey getPrivateKey() {
		return privateKey;
	}

	public X509Certificate getCertificate() {
		return certificate;
	}

	public String getProvider() {
		return provider;
	}

	public String getAlgorithm() {
		return algorithm;
	}
}
