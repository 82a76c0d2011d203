package com.lordara.cpv.manager;

import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.List;

/**
 * The work of a trust manager, behind {@link TrustManager}.
 */
public abstract class TrustManagerSpi {

	protected TrustManagerParameters parameters;

	protected TrustManagerSpi(TrustManagerParameters parameters) {
		this.parameters = parameters;
	}

	protected abstract X509Certificate engineFindIssuerCert(X509Certificate cert);

	protected abstract X509Certificate engineFindIssuerCert(X509CRL crl);

	protected abstract List engineGetTurstedCertificate();
}
