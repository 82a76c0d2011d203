package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Exception;

import org.spongycastle.asn1.ASN1Enumerated;

/**
 * The reasonCode extension of a CRL entry (2.5.29.21).
 */
public class CRLReason {

	private final int reason;

	public CRLReason(byte[] value) throws ASN1Exception {
		try {
			reason = ASN1Enumerated.getInstance(ExtensionValue.parse(value)).getValue().intValue();
		} catch (IllegalArgumentException e) {
			throw new ASN1Exception(e);
		}
	}

	/** The reason code (0 unspecified, 1 keyCompromise, ... 10 aACompromise). */
	public int getCRLReason() {
		return reason;
	}
}
