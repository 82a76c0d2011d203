package com.priretec.fido.uaf.auth.crypto;

import com.priretec.fido.uaf.auth.common.AuthException;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import org.spongycastle.jce.ECNamedCurveTable;
import org.spongycastle.jce.interfaces.ECPublicKey;
import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.jce.spec.ECNamedCurveParameterSpec;
import org.spongycastle.jce.spec.ECPublicKeySpec;

/** Key handling shared by the two elliptic curves (SECP256R1, SECP256K1). */
class EcCurve {
	static final BouncyCastleProvider PROVIDER = new BouncyCastleProvider();

	private final String curveName;

	EcCurve(String curveName) {
		this.curveName = curveName;
	}

	KeyPair generateKeyPair() throws AuthException {
		try {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", PROVIDER);
			generator.initialize(ECNamedCurveTable.getParameterSpec(curveName));
			return generator.generateKeyPair();
		} catch (Exception e) {
			throw new AuthException(e.getMessage());
		}
	}

	/** X.509 SubjectPublicKeyInfo to the uncompressed point 04||x||y. */
	byte[] toRawPublicKey(byte[] encoded) throws AuthException {
		try {
			ECPublicKey key = (ECPublicKey) KeyFactory.getInstance("EC", PROVIDER)
					.generatePublic(new X509EncodedKeySpec(encoded));
			return key.getQ().getEncoded(false);
		} catch (Exception e) {
			throw new AuthException(e.getMessage());
		}
	}

	PublicKey decodeRawPublicKey(byte[] raw) throws AuthException {
		try {
			ECNamedCurveParameterSpec spec = ECNamedCurveTable.getParameterSpec(curveName);
			return KeyFactory.getInstance("EC", PROVIDER)
					.generatePublic(new ECPublicKeySpec(spec.getCurve().decodePoint(raw), spec));
		} catch (Exception e) {
			throw new AuthException(e.getMessage());
		}
	}

	PrivateKey decodePrivateKey(byte[] encoded) throws AuthException {
		try {
			return KeyFactory.getInstance("EC", PROVIDER).generatePrivate(new PKCS8EncodedKeySpec(encoded));
		} catch (Exception e) {
			throw new AuthException(e.getMessage());
		}
	}

	/** ASN.1 DER ECDSA signature to r||s, 32 bytes each. */
	static byte[] derToRaw(byte[] der) throws AuthException {
		try {
			org.spongycastle.asn1.ASN1Sequence seq = org.spongycastle.asn1.ASN1Sequence.getInstance(der);
			byte[] out = new byte[64];
			copyUnsigned(((org.spongycastle.asn1.ASN1Integer) seq.getObjectAt(0)).getValue(), out, 0);
			copyUnsigned(((org.spongycastle.asn1.ASN1Integer) seq.getObjectAt(1)).getValue(), out, 32);
			return out;
		} catch (RuntimeException e) {
			throw new AuthException(e.getMessage());
		}
	}

	/** r||s to an ASN.1 DER ECDSA signature. */
	static byte[] rawToDer(byte[] raw) throws AuthException {
		if (raw == null || raw.length != 64) {
			throw new AuthException("raw signature length");
		}
		try {
			byte[] r = new byte[32];
			byte[] s = new byte[32];
			System.arraycopy(raw, 0, r, 0, 32);
			System.arraycopy(raw, 32, s, 0, 32);
			org.spongycastle.asn1.ASN1EncodableVector v = new org.spongycastle.asn1.ASN1EncodableVector();
			v.add(new org.spongycastle.asn1.ASN1Integer(new BigInteger(1, r)));
			v.add(new org.spongycastle.asn1.ASN1Integer(new BigInteger(1, s)));
			return new org.spongycastle.asn1.DERSequence(v).getEncoded("DER");
		} catch (java.io.IOException e) {
			throw new AuthException(e.getMessage());
		}
	}

	private static void copyUnsigned(BigInteger value, byte[] out, int offset) {
		byte[] b = value.toByteArray();
		int len = Math.min(b.length, 32);
		System.arraycopy(b, b.length - len, out, offset + 32 - len, len);
	}
}
