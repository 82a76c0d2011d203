package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.useful.GeneralName;

/**
 * One entry of the authorityInfoAccess extension: access method and location.
 */
public class AccessDescription {

	private final org.spongycastle.asn1.x509.AccessDescription desc;

	AccessDescription(org.spongycastle.asn1.x509.AccessDescription desc) {
		this.desc = desc;
	}

	org.spongycastle.asn1.x509.AccessDescription toASN1() {
		return desc;
	}

	/** The access method (1.3.6.1.5.5.7.48.1 OCSP, 1.3.6.1.5.5.7.48.2 caIssuers). */
	public ASN1OID getMethod() {
		return new ASN1OID(desc.getAccessMethod().getId());
	}

	public GeneralName getName() {
		return new GeneralName(desc.getAccessLocation());
	}

	@Override
	public String toString() {
		return desc.getAccessMethod().getId() + "=" + getName();
	}
}
