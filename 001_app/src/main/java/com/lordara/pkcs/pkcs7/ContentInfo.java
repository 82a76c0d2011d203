package com.lordara.pkcs.pkcs7;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.ASN1Type;

/**
 * A PKCS#7 ContentInfo: SEQUENCE { contentType OID, content [0] EXPLICIT ANY OPTIONAL }.
 */
public class ContentInfo implements ASN1Type {

	private ASN1OID contentType;
	private PKCS7Type content;

	public ContentInfo() {
	}

	public void setContent(PKCS7Type content) {
		this.content = content;
		this.contentType = content.getType();
	}

	public PKCS7Type getContent() {
		return content;
	}

	public ASN1OID getContentType() {
		return contentType;
	}

	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		int seq = encoder.encodeSequence();
		encoder.encodeObjectIdentifier(contentType);
		if (content != null) {
			int tag = encoder.encodeExplicit(ASN1Tag.makeExplicitTag(0));
			content.encode(encoder);
			encoder.endOf(tag);
		}
		encoder.endOf(seq);
	}

	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		int seq = decoder.decodeSequence();
		contentType = decoder.decodeObjectIdentifier();
		try {
			content = PKCS7Factory.getInstance(contentType);
		} catch (PKCS7Exception e) {
			throw new ASN1Exception(e.getMessage());
		}
		if (decoder.hasMore()) {
			int tag = decoder.decodeExplicit(ASN1Tag.makeExplicitTag(0));
			content.decode(decoder);
			decoder.endOf(tag);
		}
		decoder.endOf(seq);
	}
}
