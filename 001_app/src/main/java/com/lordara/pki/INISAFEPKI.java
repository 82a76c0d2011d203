package com.lordara.pki;

/**
 * Version of the library's PKI module.
 */
public class INISAFEPKI {

	private static final String VERSION = "1.1.4";

	public static String getVersion() {
		return VERSION;
	}
}
