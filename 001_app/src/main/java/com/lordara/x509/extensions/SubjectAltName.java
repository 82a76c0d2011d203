package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.useful.GeneralNames;

import java.util.Enumeration;

/**
 * The subjectAltName extension (2.5.29.17).
 */
public class SubjectAltName {

	private final GeneralNames names;

	public SubjectAltName(byte[] value) throws ASN1Exception {
		try {
			names = new GeneralNames(org.spongycastle.asn1.x509.GeneralNames.getInstance(ExtensionValue.parse(value)));
		} catch (IllegalArgumentException e) {
			throw new ASN1Exception(e);
		}
	}

	/** The names, as {@link com.lordara.asn1.useful.GeneralName}. */
	public Enumeration elements() {
		return names.elements();
	}

	@Override
	public String toString() {
		return names.toString();
	}
}
