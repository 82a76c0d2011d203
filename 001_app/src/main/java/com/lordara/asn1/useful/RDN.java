package com.lordara.asn1.useful;

/**
 * A relative distinguished name (one component of a Name, e.g. CN=...).
 */
public class RDN {

	private final org.spongycastle.asn1.x500.RDN rdn;

	public RDN(org.spongycastle.asn1.x500.RDN rdn) {
		this.rdn = rdn;
	}

	public org.spongycastle.asn1.x500.RDN toRDN() {
		return rdn;
	}

	/** Whether it has no attribute. */
	public boolean isNull() {
		return rdn == null || rdn.size() == 0;
	}

	@Override
	public String toString() {
		return isNull() ? "" : org.spongycastle.asn1.x500.style.IETFUtils.valueToString(rdn.getFirst().getValue());
	}
}
