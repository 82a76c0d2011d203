package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Exception;
import com.lordara.core.wrapper.util.Hex;

/**
 * The subjectKeyIdentifier extension (2.5.29.14).
 */
public class SubjectKeyIdentifier {

	private final byte[] kid;

	public SubjectKeyIdentifier(byte[] value) throws ASN1Exception {
		try {
			kid = org.spongycastle.asn1.x509.SubjectKeyIdentifier.getInstance(ExtensionValue.parse(value)).getKeyIdentifier();
		} catch (IllegalArgumentException e) {
			throw new ASN1Exception(e);
		}
	}

	public byte[] getKID() {
		return kid;
	}

	@Override
	public String toString() {
		return Hex.dumpHex(kid);
	}
}
