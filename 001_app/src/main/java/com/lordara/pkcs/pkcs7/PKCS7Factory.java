package com.lordara.pkcs.pkcs7;

import com.lordara.asn1.ASN1OID;

/**
 * The PKCS#7 content type OIDs and the objects that read them.
 */
public class PKCS7Factory {

	public static final ASN1OID data = new ASN1OID("1.2.840.113549.1.7.1");
	public static final ASN1OID signedData = new ASN1OID("1.2.840.113549.1.7.2");
	public static final ASN1OID envelopedData = new ASN1OID("1.2.840.113549.1.7.3");
	public static final ASN1OID signedAndEnvelopedData = new ASN1OID("1.2.840.113549.1.7.4");

	/** An empty object of the content type, to decode into. */
	public static PKCS7Type getInstance(ASN1OID type) throws PKCS7Exception {
		if (data.equals(type)) {
			return new Data();
		}
		if (signedData.equals(type)) {
			return new SignedData();
		}
		if (envelopedData.equals(type)) {
			return new EnvelopedData();
		}
		if (signedAndEnvelopedData.equals(type)) {
			return new SignedAndEnvelopedData();
		}
		throw new PKCS7Exception("unsupported content type " + type);
	}
}
