package com.selvetra.ks;

import java.math.BigInteger;

import org.spongycastle.asn1.pkcs.RSAPublicKey;

/**
 * An RSA public key (PKCS#1 RSAPublicKey) as it stands in a certificate.
 */
public class KSPkcs1PublicKey {
	private final BigInteger modulus;
	private final BigInteger publicExponent;

	public KSPkcs1PublicKey(byte[] encoded) throws KSException {
		try {
			RSAPublicKey key = RSAPublicKey.getInstance(encoded);
			modulus = key.getModulus();
			publicExponent = key.getPublicExponent();
		} catch (Exception e) {
			throw new KSException(e.toString());
		}
	}
}
