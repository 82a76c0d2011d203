package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Exception;
import com.lordara.core.wrapper.util.Hex;

/**
 * The subjectKeyIdentifier extension (2.5.29.14).
 */
public class SubjectKeyIdentifier {

	private final byte[] kid;

	public SubjectKeyIdentifier(byte[] value) throws ASN1Exception {
		try {
			kid = org.spongycastle.asn1.x509.SubjectKeyIdentifier.getInstance(ExtensionValue.parse(value)).getKeyIdentifier();
		} catch (IllegalArgumentException e) {
			throw new ASN1Exception(e);
		}
	}

	/** The key identifier of the key: SHA-1 of its subjectPublicKey bits (RFC 5280, method 1). */
	public SubjectKeyIdentifier(java.security.PublicKey key) throws ASN1Exception {
		try {
			kid = java.security.MessageDigest.getInstance("SHA-1").digest(
					new com.lordara.asn1.useful.PublicKeyInfo(key).getPublicKeyAsByteArray());
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new ASN1Exception(e);
		}
	}

	public byte[] getKID() {
		return kid;
	}

	@Override
	public String toString() {
		return Hex.dumpHex(kid);
	}
}
