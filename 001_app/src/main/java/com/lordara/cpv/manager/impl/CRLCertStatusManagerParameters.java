package com.lordara.cpv.manager.impl;

/**
 * Settings of the CRL status check with the defaults (CRLs found through the certificates'
 * distribution points).
 */
public class CRLCertStatusManagerParameters extends EnhancedCRLCertStatusManagerParameters {

	public CRLCertStatusManagerParameters() {
		super();
	}
}
