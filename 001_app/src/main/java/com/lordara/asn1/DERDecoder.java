package com.lordara.asn1;

import java.io.InputStream;

/**
 * ASN.1 decoder for DER data.
 */
public class DERDecoder extends ASN1Decoder {

	public DERDecoder(byte[] data) {
		super(data);
	}

	public DERDecoder(InputStream in) {
		super(in);
	}
}
