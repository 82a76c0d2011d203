package com.lordara.cpv.crl.fetcher;

import java.security.cert.X509CRL;

/**
 * Fetches the CRL from one location (HTTP, LDAP, FTP or file).
 */
public interface CRLDataTransporter {

	/** Whether the delta CRL is wanted instead of the complete one. */
	void setForDeltaCrl(boolean forDeltaCrl);

	X509CRL getCRL() throws TransportException;
}
