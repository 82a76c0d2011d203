package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Exception;
import com.lordara.core.wrapper.util.Hex;

/**
 * The authorityKeyIdentifier extension (2.5.29.35).
 */
public class AuthorityKeyIdentifier {

	private final org.spongycastle.asn1.x509.AuthorityKeyIdentifier aki;

	public AuthorityKeyIdentifier(byte[] value) throws ASN1Exception {
		try {
			aki = org.spongycastle.asn1.x509.AuthorityKeyIdentifier.getInstance(ExtensionValue.parse(value));
		} catch (IllegalArgumentException e) {
			throw new ASN1Exception(e);
		}
	}

	/** The key identifier, or null. */
	public byte[] getKID() {
		return aki.getKeyIdentifier();
	}

	@Override
	public String toString() {
		return aki.getKeyIdentifier() == null ? "" : Hex.dumpHex(aki.getKeyIdentifier());
	}
}
