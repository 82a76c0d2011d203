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

	/** Whether the text is a dotted OID (e.g. 1.3.6.1.5.5.7.48.1.1). */
	public static boolean isOID(String text) {
		return text != null && text.matches("[0-2](\\.[0-9]+)+");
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
