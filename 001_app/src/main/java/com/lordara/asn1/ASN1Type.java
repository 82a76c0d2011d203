package com.lordara.asn1;

/**
 * A value that writes itself to an ASN.1 encoder and reads itself from an ASN.1 decoder.
 */
public interface ASN1Type {

	void encode(ASN1Encoder encoder) throws ASN1Exception;

	void decode(ASN1Decoder decoder) throws ASN1Exception;
}
