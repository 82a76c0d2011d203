package com.lordara.cpv.manager.impl;

import com.lordara.cpv.manager.CertStatusManagerParameters;

/**
 * Settings of the status check by the registration authority's server: the path of its
 * properties file.
 */
public class OPPRACertStatusManagerParameters implements CertStatusManagerParameters {

	/** Servers of the registration authority, read from the properties file by the status manager. */
	public static int[] versions = null;
	public static String[] ipAddrs = null;
	public static int[] ports = null;
	public static String raCode = null;
	public static String[] issuers = null;
	public static String[] subjects = null;
	public static String[] advanced = null;

	public String propertiesPath = null;

	public OPPRACertStatusManagerParameters(String propertiesPath) {
		this.propertiesPath = propertiesPath;
	}
}
