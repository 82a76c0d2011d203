/*
 * Holds the settings read by EnhancedCRLCertStatusManager. These are switches for delta CRLs, CRL
 * verification, lookup without distribution points, user-supplied CRLs and two skip rules. They
 * sit beside a directory URL, reason codes, a trust manager for CRL issuers and per-certificate
 * CRL collections. Values are stored and returned as given, with no copying or validation.
 */
package com.lordara.cpv.manager.impl;

import com.lordara.cpv.manager.CertStatusManagerParameters;
import com.lordara.cpv.manager.TrustManager;
import com.lordara.x509.CRLs;

import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.HashMap;

public class EnhancedCRLCertStatusManagerParameters implements CertStatusManagerParameters{

	private boolean useDeltaCRL, verifyCRL, lookUpCRLWithNoDP, useUserDefinedCRL;
	private boolean ignoreOldVersionCert, ignoreCACert;
	private String defaultDirectoryServerUrl;
	private int[] concernedReason;
	private TrustManager crlIssuerManager;
	/**
	 * Each maps a certificate, by X509Certificate equality, to the CRLs registered for it; one map
	 * holds complete CRLs, the other deltas.
	 */
	private HashMap userDefinedCompleteCRLs, userDefinedDeltaCRLs;
	
	/**
	 * useDeltaCRL, lookUpCRLWithNoDP and useUserDefinedCRL start false, and the URL, reasons and
	 * issuer manager start null.
	 */
	public EnhancedCRLCertStatusManagerParameters() {
		verifyCRL = false;
		ignoreOldVersionCert = true;
		ignoreCACert = true;
		userDefinedCompleteCRLs = new HashMap();
		userDefinedDeltaCRLs = new HashMap();
	}
	
	public void addUserDefinedCompleteCRL(X509Certificate cert, X509CRL crl) {
		// The certificate's collection is created and stored on first use, so repeated calls for
		// one certificate accumulate into the same CRLs.
		CRLs crls = (CRLs)userDefinedCompleteCRLs.get(cert);
		if(crls==null) {
			crls = new CRLs();
			userDefinedCompleteCRLs.put(cert, crls);
		}
		crls.add(crl);
	}

	public void addUserDefinedDeltaCRLs(X509Certificate cert, X509CRL crl) {
		CRLs crls = (CRLs)userDefinedDeltaCRLs.get(cert);
		if(crls==null) {
			crls = new CRLs();
			userDefinedDeltaCRLs.put(cert, crls);
		}
		crls.add(crl);		
	}
	
	public int[] getConcernedReason() {
		return concernedReason;
	}

	public TrustManager getCrlIssuerManager() {
		return crlIssuerManager;
	}

	public String getDefaultDirectoryServerUrl() {
		return defaultDirectoryServerUrl;
	}

	public CRLs getUserDefinedCompleteCRLs(X509Certificate cert) {
		CRLs crls = (CRLs)userDefinedCompleteCRLs.get(cert);
		// The empty collection for an unregistered certificate is not stored, so later adds do not
		// show up in a value already returned.
		if(crls==null) crls = new CRLs();
		return crls;
	}

	public CRLs getUserDefinedDeltaCRLs(X509Certificate cert) {
		CRLs crls = (CRLs)userDefinedDeltaCRLs.get(cert);
		if(crls==null) crls = new CRLs();
		return crls;
	}

	public boolean isIgnoreCACert() {
		return ignoreCACert;
	}

	public boolean isIgnoreOldVersionCert() {
		return ignoreOldVersionCert;
	}

	public boolean isLookUpCRLWithNoDP() {
		return lookUpCRLWithNoDP;
	}

	public boolean isUseDeltaCRL() {
		return useDeltaCRL;
	}

	public boolean isUseUserDefinedCRL() {
		return useUserDefinedCRL;
	}

	public boolean isVerifyCRL() {
		return verifyCRL;
	}

	public void setConcernedReason(int[] concernedReason) {
		this.concernedReason = concernedReason;
	}

	public void setCrlIssuerManager(TrustManager crlIssuerManager) {
		this.crlIssuerManager = crlIssuerManager;
	}

	public void setDefaultDirectoryServerUrl(String defaultDirectoryServerUrl) {
		this.defaultDirectoryServerUrl = defaultDirectoryServerUrl;
	}

	public void setIgnoreCACert(boolean ignoreCACert) {
		this.ignoreCACert = ignoreCACert;
	}

	public void setIgnoreOldVersionCert(boolean ignoreOldVersionCert) {
		this.ignoreOldVersionCert = ignoreOldVersionCert;
	}

	public void setLookUpCRLWithNoDP(boolean lookUpCRLWithNoDP) {
		this.lookUpCRLWithNoDP = lookUpCRLWithNoDP;
	}

	public void setUseDeltaCRL(boolean useDeltaCRL) {
		this.useDeltaCRL = useDeltaCRL;
	}

	public void setUseUserDefinedCRL(boolean useUserDefinedCRL) {
		this.useUserDefinedCRL = useUserDefinedCRL;
	}

	/**
	 * Replaces the whole map; the add and get methods cast its values to CRLs, so every value put
	 * in must be one.
	 */
	public void setUserDefinedCompleteCRLs(HashMap userDefinedCompleteCRLs) {
		this.userDefinedCompleteCRLs = userDefinedCompleteCRLs;
	}

	public void setUserDefinedDeltaCRLs(HashMap userDefinedDeltaCRLs) {
		this.userDefinedDeltaCRLs = userDefinedDeltaCRLs;
	}

	public void setVerifyCRL(boolean verifyCRL) {
		this.verifyCRL = verifyCRL;
	}
	
}
