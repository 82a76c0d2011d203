package com.priretec.fido.uaf.auth.crypto;

import com.priretec.fido.uaf.auth.common.AuthException;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

import org.spongycastle.asn1.ASN1Integer;
import org.spongycastle.asn1.ASN1Sequence;

/**
 * RSA 2048 keys for RSASSA-PSS with SHA-256. The raw public key is the 256-byte modulus followed by
 * the 4-byte exponent; the DER one is the PKCS#1 RSAPublicKey structure.
 */
public class RSASSA_PSS_SHA256 {

	public static KeyPair generateKeyPair() throws AuthException {
		try {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", EcCurve.PROVIDER);
			generator.initialize(2048);
			return generator.generateKeyPair();
		} catch (Exception e) {
			throw new AuthException(e.getMessage());
		}
	}

	private static RSAPublicKey parse(byte[] x509) throws AuthException {
		try {
			return (RSAPublicKey) KeyFactory.getInstance("RSA", EcCurve.PROVIDER).generatePublic(new X509EncodedKeySpec(x509));
		} catch (Exception e) {
			throw new AuthException(e.getMessage());
		}
	}

	private static PublicKey build(BigInteger modulus, BigInteger exponent) throws AuthException {
		try {
			return KeyFactory.getInstance("RSA", EcCurve.PROVIDER).generatePublic(new RSAPublicKeySpec(modulus, exponent));
		} catch (Exception e) {
			throw new AuthException(e.getMessage());
		}
	}

	public static byte[] toRawPublicKey(byte[] encoded) throws AuthException {
		RSAPublicKey key = parse(encoded);
		byte[] out = new byte[260];
		byte[] n = key.getModulus().toByteArray();
		int nl = Math.min(n.length, 256);
		System.arraycopy(n, n.length - nl, out, 256 - nl, nl);
		byte[] e = key.getPublicExponent().toByteArray();
		int el = Math.min(e.length, 4);
		System.arraycopy(e, e.length - el, out, 260 - el, el);
		return out;
	}

	public static byte[] toDerPublicKey(byte[] encoded) throws AuthException {
		RSAPublicKey key = parse(encoded);
		try {
			return new org.spongycastle.asn1.pkcs.RSAPublicKey(key.getModulus(), key.getPublicExponent()).getEncoded("DER");
		} catch (java.io.IOException e) {
			throw new AuthException(e.getMessage());
		}
	}

	public static PublicKey decodeRawPublicKey(byte[] raw) throws AuthException {
		if (raw == null || raw.length != 260) {
			throw new AuthException("raw RSA key length");
		}
		byte[] n = new byte[256];
		byte[] e = new byte[4];
		System.arraycopy(raw, 0, n, 0, 256);
		System.arraycopy(raw, 256, e, 0, 4);
		return build(new BigInteger(1, n), new BigInteger(1, e));
	}

	public static PublicKey decodeDerPublicKey(byte[] der) throws AuthException {
		try {
			ASN1Sequence seq = ASN1Sequence.getInstance(der);
			return build(((ASN1Integer) seq.getObjectAt(0)).getValue(), ((ASN1Integer) seq.getObjectAt(1)).getValue());
		} catch (RuntimeException e) {
			throw new AuthException(e.getMessage());
		}
	}

	public static PrivateKey decodePrivateKey(byte[] encoded) throws AuthException {
		try {
			return KeyFactory.getInstance("RSA", EcCurve.PROVIDER).generatePrivate(new PKCS8EncodedKeySpec(encoded));
		} catch (Exception e) {
			throw new AuthException(e.getMessage());
		}
	}
}
