package com.lordara.x509;

import java.security.cert.X509CRL;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A list of X.509 CRLs.
 */
public class CRLs {

	private final Vector<X509CRL> crls = new Vector<X509CRL>();

	public CRLs() {
	}

	public void add(X509CRL crl) {
		if (crl != null) {
			crls.add(crl);
		}
	}

	/** The CRLs, as X509CRL. */
	public Enumeration elements() {
		return crls.elements();
	}

	public int size() {
		return crls.size();
	}
}
