package com.lordara.cpv;

import java.security.PublicKey;
import java.security.cert.X509Certificate;

/**
 * The result of a successful certificate path validation: the trust anchor the path ends in,
 * the public key of the validated certificate and the valid policy tree (null when policies were
 * not processed).
 */
public class CertPathValidateResult {

	private final X509Certificate trustAnchorCert;
	private final PublicKey publicKey;
	private final Object policyTree;

	public CertPathValidateResult(X509Certificate trustAnchorCert, PublicKey publicKey, Object policyTree) {
		this.trustAnchorCert = trustAnchorCert;
		this.publicKey = publicKey;
		this.policyTree = policyTree;
	}

	public X509Certificate getTrustAnchorCert() {
		return trustAnchorCert;
	}

	public PublicKey getPublicKey() {
		return publicKey;
	}

	public Object getPolicyTree() {
		return policyTree;
	}
}
