package com.lordara.provider.crypto.rsa;

import org.spongycastle.asn1.DERNull;
import org.spongycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;
import org.spongycastle.asn1.x509.SubjectPublicKeyInfo;

import java.io.IOException;
import java.math.BigInteger;
import java.security.interfaces.RSAPublicKey;

/**
 * An RSA public key; encoded as X.509 SubjectPublicKeyInfo.
 */
public class RSAPublicKeyImpl implements RSAPublicKey {

	private final BigInteger modulus;
	private final BigInteger publicExponent;

	public RSAPublicKeyImpl(BigInteger modulus, BigInteger publicExponent) {
		this.modulus = modulus;
		this.publicExponent = publicExponent;
	}

	public BigInteger getModulus() {
		return modulus;
	}

	public BigInteger getPublicExponent() {
		return publicExponent;
	}

	public String getAlgorithm() {
		return "RSA";
	}

	public String getFormat() {
		return "X.509";
	}

	public byte[] getEncoded() {
		try {
			return new SubjectPublicKeyInfo(new AlgorithmIdentifier(PKCSObjectIdentifiers.rsaEncryption, DERNull.INSTANCE),
					new org.spongycastle.asn1.pkcs.RSAPublicKey(modulus, publicExponent)).getEncoded("DER");
		} catch (IOException e) {
			return null;
		}
	}
}
