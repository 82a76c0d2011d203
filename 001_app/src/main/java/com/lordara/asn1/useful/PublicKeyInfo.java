package com.lordara.asn1.useful;

import com.lordara.asn1.ASN1Exception;

import org.spongycastle.asn1.x509.SubjectPublicKeyInfo;

/**
 * A SubjectPublicKeyInfo: algorithm and key bits.
 */
public class PublicKeyInfo {

	private SubjectPublicKeyInfo info;

	/** From the DER encoding (e.g. PublicKey.getEncoded()). */
	public PublicKeyInfo(byte[] encoded) throws ASN1Exception {
		try {
			this.info = SubjectPublicKeyInfo.getInstance(encoded);
		} catch (IllegalArgumentException e) {
			throw new ASN1Exception(e);
		}
	}

	public PublicKeyInfo(java.security.PublicKey key) throws ASN1Exception {
		this(key.getEncoded());
	}

	/** The bytes of the subjectPublicKey bit string. */
	public byte[] getPublicKeyAsByteArray() {
		return info.getPublicKeyData().getBytes();
	}

	/** The DER of the algorithm's parameters, or null. */
	public byte[] getAlgParameter() {
		return getAlgorithmID().getParameter();
	}

	/** Replaces the algorithm's parameters (e.g. domain parameters inherited from the CA's key). */
	public void setAlgParameter(byte[] parameter) {
		AlgorithmID id = getAlgorithmID();
		id.setParameter(parameter);
		info = new SubjectPublicKeyInfo(id.toAlgorithmIdentifier(), info.getPublicKeyData().getBytes());
	}

	public String getAlgorithm() {
		return getAlgorithmID().getAlgName();
	}

	/** The public key of the key info. */
	public java.security.PublicKey getPublicKey() throws java.security.GeneralSecurityException {
		try {
			String alg = getAlgorithm();
			return java.security.KeyFactory.getInstance(alg.matches("[0-9.]+") ? alg : alg)
					.generatePublic(new java.security.spec.X509EncodedKeySpec(info.getEncoded("DER")));
		} catch (java.io.IOException e) {
			throw new java.security.GeneralSecurityException(e);
		}
	}

	public AlgorithmID getAlgorithmID() {
		return new AlgorithmID(info.getAlgorithm());
	}
}
