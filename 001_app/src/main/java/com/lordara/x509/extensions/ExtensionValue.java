package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Exception;

import org.spongycastle.asn1.ASN1OctetString;
import org.spongycastle.asn1.ASN1Primitive;

/**
 * Reads an extension's value as X509Certificate.getExtensionValue gives it (an OCTET STRING
 * holding the DER value), or the DER value itself.
 */
final class ExtensionValue {

	private ExtensionValue() {
	}

	static ASN1Primitive parse(byte[] value) throws ASN1Exception {
		if (value == null) {
			throw new ASN1Exception("no extension value");
		}
		try {
			ASN1Primitive p = ASN1Primitive.fromByteArray(value);
			if (p instanceof ASN1OctetString) {
				byte[] inner = ((ASN1OctetString) p).getOctets();
				try {
					return ASN1Primitive.fromByteArray(inner);
				} catch (Exception e) {
					return p;
				}
			}
			return p;
		} catch (Exception e) {
			throw new ASN1Exception(e);
		}
	}
}
