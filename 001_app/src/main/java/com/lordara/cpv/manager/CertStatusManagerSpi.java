package com.lordara.cpv.manager;

import com.lordara.cpv.exception.UndeterminedCertStatusException;

import java.security.cert.X509Certificate;
import java.util.HashMap;

/**
 * The work of one kind of certificate status check, behind {@link CertStatusManager}.
 */
public abstract class CertStatusManagerSpi {

	protected CertStatusManagerParameters parameters;
	/** The certificate whose status is checked. */
	protected X509Certificate cert;
	/** Why the last check could not say "valid"; null when there was nothing to report. */
	protected String errorMessage;
	/** Whether the last "not valid" answer means the certificate is no longer in effect. */
	protected boolean inefficacy;
	/** The client's name and information, sent to status servers that ask for them. */
	protected String clientInfo;
	protected String req_URI;
	/** Details the last check returned. */
	protected HashMap resultInfo = new HashMap();

	protected CertStatusManagerSpi(CertStatusManagerParameters parameters) {
		this.parameters = parameters;
	}

	protected abstract boolean engineIsUsable();

	protected abstract boolean engineIsValid() throws UndeterminedCertStatusException;

	protected abstract boolean engineIsValid(X509Certificate cert) throws UndeterminedCertStatusException;
}
