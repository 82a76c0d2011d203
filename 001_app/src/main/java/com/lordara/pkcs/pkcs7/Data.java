package com.lordara.pkcs.pkcs7;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;

/**
 * The PKCS#7 data content: an octet string.
 */
public class Data implements PKCS7Type {

	private byte[] content = new byte[0];

	public Data() {
	}

	public Data(byte[] content) {
		setContent(content);
	}

	public void setContent(byte[] content) {
		this.content = content == null ? new byte[0] : content;
	}

	public byte[] getRawContent() {
		return content;
	}

	public ASN1OID getType() {
		return PKCS7Factory.data;
	}

	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		encoder.encodeOctetString(content);
	}

	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		content = decoder.decodeOctetString();
	}

	@Override
	public String toString() {
		return new String(content);
	}
}
