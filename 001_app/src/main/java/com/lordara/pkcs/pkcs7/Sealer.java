package com.lordara.pkcs.pkcs7;

import com.lordara.asn1.useful.AlgorithmID;

import java.security.cert.X509Certificate;

/**
 * One recipient of enveloped data being made: its certificate (whose public key encrypts the
 * content key) and the key encryption algorithm.
 */
public class Sealer {

	private X509Certificate certificate;
	private AlgorithmID keyEncryptionAlgorithm = new AlgorithmID("RSA");

	public Sealer() {
	}

	public void setCertificate(X509Certificate certificate) {
		this.certificate = certificate;
	}

	public X509Certificate getCertificate() {
		return certificate;
	}

	public void setKeyEncryptionAlgorithm(AlgorithmID algorithm) {
		this.keyEncryptionAlgorithm = algorithm;
	}

	public AlgorithmID getKeyEncryptionAlgorithm() {
		return keyEncryptionAlgorithm;
	}
}
