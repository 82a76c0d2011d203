package com.lordara.cpv.manager.impl;

import com.lordara.cpv.manager.CertStatusManagerParameters;

/**
 * Settings of the status check by the registration authority's server: the path of its
 * properties file.
 */
public class OPPRACertStatusManagerParameters implements CertStatusManagerParameters {

	public String propertiesPath = null;

	public OPPRACertStatusManagerParameters(String propertiesPath) {
		this.propertiesPath = propertiesPath;
	}
}
