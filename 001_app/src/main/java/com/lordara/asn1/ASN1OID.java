package com.lordara.asn1;

import org.spongycastle.asn1.ASN1ObjectIdentifier;

/**
 * An ASN.1 OBJECT IDENTIFIER, in dotted form.
 */
public class ASN1OID {

	private final String oid;

	public ASN1OID(String oid) {
		this.oid = new ASN1ObjectIdentifier(oid).getId();
	}

	/** The dotted form, e.g. 1.2.410.200004.5.2.1.2. */
	public String getName() {
		return oid;
	}

	public String get() {
		return oid;
	}

	public String getOID() {
		return oid;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof ASN1OID) {
			return oid.equals(((ASN1OID) o).oid);
		}
		if (o instanceof String) {
			return oid.equals(o);
		}
		return false;
	}

	@Override
	public int hashCode() {
		return oid.hashCode();
	}

	@Override
	public String toString() {
		return oid;
	}
}
