package com.lordara.cpv.manager;

import com.lordara.cpv.manager.impl.DefaultTrustManager;
import com.lordara.cpv.manager.impl.DefaultTrustManagerParameters;

import java.security.InvalidAlgorithmParameterException;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.List;

/**
 * Finds the trusted issuer certificate of a certificate or CRL.
 */
public class TrustManager {

	private final TrustManagerSpi spi;

	protected TrustManager(TrustManagerSpi spi) {
		this.spi = spi;
	}

	/** The trust manager of the parameters (the trusted certificates they list). */
	public static TrustManager getInstance(TrustManagerParameters params) throws InvalidAlgorithmParameterException {
		if (params instanceof DefaultTrustManagerParameters) {
			return new TrustManager(new DefaultTrustManager(params));
		}
		throw new InvalidAlgorithmParameterException("no trust manager for " + params);
	}

	/** The issuer of the certificate among the trusted ones, or the certificate itself. */
	public X509Certificate findIssuerCert(X509Certificate cert) {
		return spi.engineFindIssuerCert(cert);
	}

	/** The issuer of the CRL among the trusted ones, or null. */
	public X509Certificate findIssuerCert(X509CRL crl) {
		return spi.engineFindIssuerCert(crl);
	}

	public List getTrustedCertificate() {
		return spi.engineGetTurstedCertificate();
	}
}
