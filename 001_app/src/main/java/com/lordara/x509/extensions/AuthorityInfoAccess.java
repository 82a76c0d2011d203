package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Exception;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The authorityInfoAccess extension (1.3.6.1.5.5.7.1.1).
 */
public class AuthorityInfoAccess {

	private final Vector<AccessDescription> entries = new Vector<AccessDescription>();

	public AuthorityInfoAccess(byte[] value) throws ASN1Exception {
		try {
			org.spongycastle.asn1.x509.AuthorityInformationAccess aia =
					org.spongycastle.asn1.x509.AuthorityInformationAccess.getInstance(ExtensionValue.parse(value));
			for (org.spongycastle.asn1.x509.AccessDescription d : aia.getAccessDescriptions()) {
				entries.add(new AccessDescription(d));
			}
		} catch (IllegalArgumentException e) {
			throw new ASN1Exception(e);
		}
	}

	/** The entries, as {@link AccessDescription}. */
	public Enumeration elements() {
		return entries.elements();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (AccessDescription d : entries) {
			if (sb.length() > 0) {
				sb.append(", ");
			}
			sb.append(d);
		}
		return sb.toString();
	}
}
