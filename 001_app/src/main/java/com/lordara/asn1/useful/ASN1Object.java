package com.lordara.asn1.useful;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.DEREncoder;

/**
 * Base of the ASN.1 structures that keep their DER encoding: it is made again only after a
 * change (modified).
 */
public abstract class ASN1Object implements ASN1Type {

	/** Whether the value changed since its encoding was made. */
	protected boolean modified = true;
	/** The DER encoding, once made. */
	protected byte[] encoded;

	protected ASN1Object() {
	}

	public abstract void encode(ASN1Encoder encoder) throws ASN1Exception;

	public abstract void decode(ASN1Decoder decoder) throws ASN1Exception;

	/** The DER encoding. */
	public byte[] getEncoded() throws ASN1Exception {
		if (modified || encoded == null) {
			DEREncoder e = new DEREncoder();
			encode(e);
			encoded = e.toByteArray();
			modified = false;
		}
		return encoded.clone();
	}
}
