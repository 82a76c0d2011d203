package com.lordara.asn1;

import org.spongycastle.asn1.ASN1Encoding;

import java.io.OutputStream;

/**
 * ASN.1 encoder writing BER (the values are written in their definite-length form).
 */
public class BEREncoder extends ASN1Encoder {

	public BEREncoder() {
		super();
	}

	public BEREncoder(OutputStream out) {
		super(out);
	}

	@Override
	protected String encoding() {
		return ASN1Encoding.BER;
	}
}
