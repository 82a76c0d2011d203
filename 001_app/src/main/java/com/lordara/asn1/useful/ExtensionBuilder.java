/*
 * Declares factories that build an Extension from an OID or name, an optional critical flag and
 * extnValue bytes, or from another Extension.
 */
package com.lordara.asn1.useful;

import com.lordara.asn1.ASN1OID;

public interface ExtensionBuilder
{

	Extension build(ASN1OID oid, boolean critical, byte[] extnValue)
		;

	Extension build(String name,
		boolean critical,
		byte[] extnValue)
		;

	Extension build(ASN1OID oid, byte[] extnValue)
		;

	Extension build(String name, byte[] extnValue)
		;

	Extension build(Extension ext);

}

/* EOF */
