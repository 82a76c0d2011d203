package com.lordara.core.ocsp;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Vector;

/**
 * An OCSP response of a type the library doesn't read: its type and bytes are kept as received.
 */
public class RAWResponse implements OCSPResponseType {

	private ASN1OID type;
	private byte[] encoded;

	public RAWResponse() {
	}

	public void set(ASN1OID type, byte[] encoded) throws ASN1Exception {
		this.type = type;
		this.encoded = encoded == null ? null : encoded.clone();
	}

	public ASN1OID getType() {
		return type;
	}

	public byte[] getEncoded() throws ASN1Exception {
		return encoded == null ? null : encoded.clone();
	}

	/** No certificates can be read from an unknown response type. */
	public X509Certificate[] getCerts() {
		return new X509Certificate[0];
	}

	/** No single responses can be read from an unknown response type. */
	public Enumeration getResponses() {
		return new Vector().elements();
	}

	public void verify(PublicKey pubKey) throws OCSPException {
		throw new OCSPException("the response type " + type + " can't be verified");
	}
}
