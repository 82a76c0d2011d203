package com.lordara.pki.pkcs12;

import java.security.PrivateKey;
import java.security.cert.Certificate;

/**
 * A private key and its certificate, as kept in a PKCS#12 file.
 */
public class CertificateAndPrivateKey {

	private final Certificate certificate;
	private final PrivateKey privateKey;

	public CertificateAndPrivateKey(Certificate certificate, PrivateKey privateKey) {
		this.certificate = certificate;
		this.privateKey = privateKey;
	}

	public Certificate getCertificate() {
		return certificate;
	}

	public PrivateKey getPrivateKey() {
		return privateKey;
	}
}
