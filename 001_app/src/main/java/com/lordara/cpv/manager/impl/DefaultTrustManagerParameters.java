package com.lordara.cpv.manager.impl;

import com.lordara.cpv.manager.TrustManagerParameters;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The trusted certificates of the default trust manager.
 */
public class DefaultTrustManagerParameters implements TrustManagerParameters {

	private final List trustCerts = new ArrayList();

	public DefaultTrustManagerParameters() {
	}

	public void addTrustCert(X509Certificate cert) {
		trustCerts.add(cert);
	}

	/** The trusted certificates, as X509Certificate. */
	public Iterator elements() {
		return trustCerts.iterator();
	}

	public List getTrustCertList() {
		return trustCerts;
	}
}
