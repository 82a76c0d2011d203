package com.lordara.asn1;

import java.io.InputStream;

/**
 * ASN.1 decoder for BER data.
 */
public class BERDecoder extends ASN1Decoder {

	public BERDecoder(byte[] data) {
		super(data);
	}

	public BERDecoder(InputStream in) {
		super(in);
	}
}
