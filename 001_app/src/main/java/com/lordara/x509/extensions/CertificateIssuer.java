package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.useful.GeneralNames;

import java.util.Enumeration;

/**
 * The certificateIssuer extension of an indirect CRL's entry (2.5.29.29).
 */
public class CertificateIssuer {

	private final GeneralNames names;

	public CertificateIssuer(byte[] value) throws ASN1Exception {
		try {
			names = new GeneralNames(org.spongycastle.asn1.x509.GeneralNames.getInstance(ExtensionValue.parse(value)));
		} catch (IllegalArgumentException e) {
			throw new ASN1Exception(e);
		}
	}

	/** The issuer names, as GeneralName. */
	public Enumeration elements() {
		return names.elements();
	}
}
