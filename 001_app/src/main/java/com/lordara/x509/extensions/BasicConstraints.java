package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Exception;

/**
 * The basicConstraints extension (2.5.29.19).
 */
public class BasicConstraints {

	private final org.spongycastle.asn1.x509.BasicConstraints bc;

	public BasicConstraints(byte[] value) throws ASN1Exception {
		try {
			bc = org.spongycastle.asn1.x509.BasicConstraints.getInstance(ExtensionValue.parse(value));
		} catch (IllegalArgumentException e) {
			throw new ASN1Exception(e);
		}
	}

	public boolean isCA() {
		return bc.isCA();
	}

	/** The path length constraint, or -1 for none. */
	public int getPathLen() {
		return bc.getPathLenConstraint() == null ? -1 : bc.getPathLenConstraint().intValue();
	}
}
