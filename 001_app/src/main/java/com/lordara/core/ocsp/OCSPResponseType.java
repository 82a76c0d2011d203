/*
 * Common view of a decoded OCSP response body, giving its certificates, single responses, type
 * identifier, encoding and signature check.
 */
package com.lordara.core.ocsp;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

/*
 * OCSP response type
 */
public interface OCSPResponseType {


	public X509Certificate[] getCerts();

	public byte[] getEncoded() throws ASN1Exception ;

	public Enumeration getResponses();

	public ASN1OID getType();

	/**
	 * Fills the body from its type identifier and the raw octets taken from the response.
	 */
	public void set(ASN1OID type, byte[] encoded) throws ASN1Exception ;

	public void verify(PublicKey pubKey) throws OCSPException ;
}
