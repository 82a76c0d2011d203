package com.lordara.pkcs.pkcs7;

import com.lordara.asn1.useful.AlgorithmID;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Date;

/**
 * One signer of a SignedData being made: the private key, its certificate and the SignerInfo that
 * the signing fills.
 */
public class SigningSigner {

	private final SignerInfo signerInfo = new SignerInfo();
	private PrivateKey privateKey;
	private X509Certificate certificate;

	public SigningSigner() {
	}

	public void setVersion(int version) {
		signerInfo.setVersion(version);
	}

	public void setSigningKey(PrivateKey privateKey, X509Certificate certificate) {
		this.privateKey = privateKey;
		this.certificate = certificate;
		signerInfo.getIssuerAndSerialNumber().set(certificate);
	}

	public void setDigestAlgorithm(AlgorithmID algorithm) {
		signerInfo.setDigestAlgorithm(algorithm);
	}

	/** Adds the current time as the signing time attribute. */
	public void setSigningTime() throws PKCS7Exception {
		setSigningTime(new Date());
	}

	public void setSigningTime(Date time) throws PKCS7Exception {
		signerInfo.setSigningTime(time);
	}

	public SignerInfo getSignerInfo() {
		return signerInfo;
	}

	PrivateKey getPrivateKey() {
		return privateKey;
	}

	X509Certificate getCertificate() {
		return certificate;
	}
}
