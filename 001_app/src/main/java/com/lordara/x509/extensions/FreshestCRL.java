package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Exception;

/**
 * The freshestCRL extension (2.5.29.46): where the delta CRLs are.
 */
public class FreshestCRL extends CRLDistPoints {

	public FreshestCRL(byte[] value) throws ASN1Exception {
		super(value);
	}
}
