package com.priretec.fido.uaf.auth.crypto;

import com.priretec.fido.uaf.auth.common.AuthException;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;

/** Signing and verifying for the UAF signature algorithms (raw r||s or DER encoded). */
public class CryptoCommon {
	private static final String ECDSA = "SHA256withECDSA";
	private static final String PSS = "SHA256withRSAandMGF1";

	private static byte[] sign(String alg, byte[] data, PrivateKey key) throws AuthException {
		try {
			Signature s = Signature.getInstance(alg, EcCurve.PROVIDER);
			s.initSign(key);
			s.update(data);
			return s.sign();
		} catch (Exception e) {
			throw new AuthException(e.getMessage());
		}
	}

	private static boolean verify(String alg, byte[] data, byte[] signature, PublicKey key) throws AuthException {
		try {
			Signature s = Signature.getInstance(alg, EcCurve.PROVIDER);
			s.initVerify(key);
			s.update(data);
			return s.verify(signature);
		} catch (Exception e) {
			throw new AuthException(e.getMessage());
		}
	}

	public static byte[] signSecp256r1Raw(byte[] data, PrivateKey key) throws AuthException {
		return EcCurve.derToRaw(sign(ECDSA, data, key));
	}

	public static byte[] signSecp256r1Der(byte[] data, PrivateKey key) throws AuthException {
		return sign(ECDSA, data, key);
	}

	public static byte[] signSecp256k1Raw(byte[] data, PrivateKey key) throws AuthException {
		return EcCurve.derToRaw(sign(ECDSA, data, key));
	}

	public static byte[] signSecp256k1Der(byte[] data, PrivateKey key) throws AuthException {
		return sign(ECDSA, data, key);
	}

	public static byte[] signRsaPssRaw(byte[] data, PrivateKey key) throws AuthException {
		return sign(PSS, data, key);
	}

	public static byte[] signRsaPssDer(byte[] data, PrivateKey key) throws AuthException {
		return sign(PSS, data, key);
	}

	public static boolean verifySecp256r1Raw(byte[] data, byte[] signature, PublicKey key) throws AuthException {
		return verify(ECDSA, data, EcCurve.rawToDer(signature), key);
	}

	public static boolean verifySecp256r1Der(byte[] data, byte[] signature, PublicKey key) throws AuthException {
		return verify(ECDSA, data, signature, key);
	}

	public static boolean verifySecp256k1Raw(byte[] data, byte[] signature, PublicKey key) throws AuthException {
		return verify(ECDSA, data, EcCurve.rawToDer(signature), key);
	}

	public static boolean verifySecp256k1Der(byte[] data, byte[] signature, PublicKey key) throws AuthException {
		return verify(ECDSA, data, signature, key);
	}

	public static boolean verifyRsaPssRaw(byte[] data, byte[] signature, PublicKey key) throws AuthException {
		return verify(PSS, data, signature, key);
	}

	public static boolean verifyRsaPssDer(byte[] data, byte[] signature, PublicKey key) throws AuthException {
		return verify(PSS, data, signature, key);
	}
}
