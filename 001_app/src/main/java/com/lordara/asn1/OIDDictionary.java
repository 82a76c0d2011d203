package com.lordara.asn1;

import java.util.HashMap;
import java.util.Map;

/**
 * Names of the OIDs the library refers to by name.
 */
public class OIDDictionary {

	private static final Map<String, String> OIDS = new HashMap<String, String>();

	static {
		OIDS.put("id-pkix-ocsp-basic", "1.3.6.1.5.5.7.48.1.1");
		OIDS.put("ocspbasic", "1.3.6.1.5.5.7.48.1.1");
		OIDS.put("id-pkix-ocsp-nonce", "1.3.6.1.5.5.7.48.1.2");
		OIDS.put("id-pkix-ocsp-crl", "1.3.6.1.5.5.7.48.1.3");
		OIDS.put("id-pkix-ocsp-response", "1.3.6.1.5.5.7.48.1.4");
		OIDS.put("id-pkix-ocsp-nocheck", "1.3.6.1.5.5.7.48.1.5");
		OIDS.put("id-pkix-ocsp-archive-cutoff", "1.3.6.1.5.5.7.48.1.6");
		OIDS.put("id-pkix-ocsp-service-locator", "1.3.6.1.5.5.7.48.1.7");
	}

	/** The dotted OID of the name (case-insensitive), or null. */
	public static String getOIDbyName(String name) {
		return name == null ? null : OIDS.get(name.toLowerCase());
	}
}
