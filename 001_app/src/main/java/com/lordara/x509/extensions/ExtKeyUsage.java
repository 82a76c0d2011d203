package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Exception;

import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.x509.ExtendedKeyUsage;
import org.spongycastle.asn1.x509.KeyPurposeId;

/**
 * The extKeyUsage extension (2.5.29.37).
 */
public class ExtKeyUsage {

	private final ExtendedKeyUsage usage;

	public ExtKeyUsage(byte[] value) throws ASN1Exception {
		try {
			usage = ExtendedKeyUsage.getInstance(ExtensionValue.parse(value));
		} catch (IllegalArgumentException e) {
			throw new ASN1Exception(e);
		}
	}

	/** Whether the purpose (a dotted OID) is among the certificate's. */
	public boolean isProperUsage(String purposeOid) {
		return usage.hasKeyPurposeId(KeyPurposeId.getInstance(new ASN1ObjectIdentifier(purposeOid)));
	}
}
