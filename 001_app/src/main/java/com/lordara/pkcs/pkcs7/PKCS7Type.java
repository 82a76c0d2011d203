package com.lordara.pkcs.pkcs7;

import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.ASN1Type;

/**
 * A PKCS#7 content type (data, signedData, envelopedData, ...).
 */
public interface PKCS7Type extends ASN1Type {

	/** The content type OID. */
	ASN1OID getType();
}
