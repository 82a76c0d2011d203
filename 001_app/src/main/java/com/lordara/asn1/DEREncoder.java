package com.lordara.asn1;

import org.spongycastle.asn1.ASN1Encoding;

import java.io.OutputStream;

/**
 * ASN.1 encoder writing DER.
 */
public class DEREncoder extends ASN1Encoder {

	public DEREncoder() {
		super();
	}

	public DEREncoder(OutputStream out) {
		super(out);
	}

	@Override
	protected String encoding() {
		return ASN1Encoding.DER;
	}
}
