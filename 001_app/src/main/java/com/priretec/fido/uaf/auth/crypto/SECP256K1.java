package com.priretec.fido.uaf.auth.crypto;

import com.priretec.fido.uaf.auth.common.AuthException;

import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;

/** Keys on the secp256k1 curve (UAF ALG_SIGN_SECP256K1_ECDSA_SHA256_RAW / _DER). */
public class SECP256K1 {
	private static final EcCurve CURVE = new EcCurve("secp256k1");

	public static KeyPair generateKeyPair() throws AuthException {
		return CURVE.generateKeyPair();
	}

	public static byte[] toRawPublicKey(byte[] encoded) throws AuthException {
		return CURVE.toRawPublicKey(encoded);
	}

	public static PublicKey decodeRawPublicKey(byte[] raw) throws AuthException {
		return CURVE.decodeRawPublicKey(raw);
	}

	public static PrivateKey decodePrivateKey(byte[] encoded) throws AuthException {
		return CURVE.decodePrivateKey(encoded);
	}
}
