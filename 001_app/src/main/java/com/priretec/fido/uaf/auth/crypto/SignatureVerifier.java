package com.priretec.fido.uaf.auth.crypto;

import com.priretec.fido.uaf.auth.assertion.AuthAssertion;
import com.priretec.fido.uaf.auth.assertion.RegAssertion;
import com.priretec.fido.uaf.auth.common.AuthException;

import java.security.PublicKey;

/** Checks the signatures of registration and authentication assertions. */
public class SignatureVerifier {

	/**
	 * A registration assertion is signed over its KRD: with basic full attestation by the first
	 * attestation certificate's key, with surrogate attestation by the new key itself.
	 */
	public static boolean verify(RegAssertion assertion) throws AuthException {
		short alg = assertion.getSignatureAlgAndEncoding().shortValue();
		PublicKey key;
		if (assertion.isAttestationBasicFull() && assertion.getCertificates() != null
				&& assertion.getCertificates().length > 0) {
			key = CryptoHelper.parseCertificate(assertion.getCertificates()[0]).getPublicKey();
		} else {
			key = CryptoHelper.decodePublicKey(assertion.getPublicKey(),
					assertion.getPublicKeyAlgAndEncoding().shortValue(), alg);
		}
		return CryptoHelper.verify(assertion.encodeRegData(), assertion.getSignature(), key, alg);
	}

	/** An authentication assertion is signed over its signed data with the registered key. */
	public static boolean verify(AuthAssertion assertion, byte[] publicKey, short publicKeyFormat, short signAlgorithm)
			throws AuthException {
		PublicKey key = CryptoHelper.decodePublicKey(publicKey, publicKeyFormat, signAlgorithm);
		return CryptoHelper.verify(assertion.getSignedData(), assertion.getSignature(), key, signAlgorithm);
	}
}
