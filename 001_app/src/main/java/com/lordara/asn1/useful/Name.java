package com.lordara.asn1.useful;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;

import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.x500.AttributeTypeAndValue;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x500.style.BCStyle;
import org.spongycastle.asn1.x500.style.IETFUtils;

import java.io.IOException;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An X.500 distinguished name (the subject or issuer of a certificate, or a directory name).
 * Its RDNs are kept in encoding order (most general first); RDNs can be appended.
 */
public class Name implements Principal, GeneralNameInterface, Cloneable {

	private List<org.spongycastle.asn1.x500.RDN> rdns = new ArrayList<org.spongycastle.asn1.x500.RDN>();

	public Name() {
	}

	/** From the DER encoding. */
	public Name(byte[] encoded) {
		this(X500Name.getInstance(encoded));
	}

	/** From the text form, most specific RDN first ("CN=..., OU=..., O=..., C=KR"), as toString() writes it. */
	public Name(String text) {
		org.spongycastle.asn1.x500.RDN[] parsed = new X500Name(text).getRDNs();
		for (int i = parsed.length - 1; i >= 0; i--) {
			rdns.add(parsed[i]);
		}
	}

	public Name(X500Name name) {
		rdns.addAll(Arrays.asList(name.getRDNs()));
	}

	public X500Name toX500Name() {
		return new X500Name(rdns.toArray(new org.spongycastle.asn1.x500.RDN[rdns.size()]));
	}

	/** Replaces the name with the one in the text (most specific RDN first). */
	public void set(String text) {
		rdns = new Name(text).rdns;
	}

	/** Appends the RDN (as the most specific component). */
	public void add(RDN rdn) {
		if (rdn != null && !rdn.isNull()) {
			rdns.add(rdn.toRDN());
		}
	}

	/** Whether it has no RDN. */
	public boolean isNullDN() {
		return rdns.isEmpty();
	}

	/** The values of the attribute (e.g. "CN", "OU" or a dotted OID), in the order they appear. */
	public String[] get(String attribute) {
		ASN1ObjectIdentifier type = attribute.matches("[0-9]+(\\.[0-9]+)+")
				? new ASN1ObjectIdentifier(attribute) : BCStyle.INSTANCE.attrNameToOID(attribute);
		List<String> values = new ArrayList<String>();
		for (org.spongycastle.asn1.x500.RDN rdn : rdns) {
			for (AttributeTypeAndValue tv : rdn.getTypesAndValues()) {
				if (tv.getType().equals(type)) {
					values.add(IETFUtils.valueToString(tv.getValue()));
				}
			}
		}
		return values.toArray(new String[values.size()]);
	}

	public byte[] getEncoded() {
		try {
			return toX500Name().getEncoded("DER");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public String getName() {
		return toString();
	}

	public int getType() {
		return NAME_DIRECTORY;
	}

	public int constrains(GeneralNameInterface other) {
		if (!(other instanceof Name)) {
			return NAME_DIFF_TYPE;
		}
		List<org.spongycastle.asn1.x500.RDN> o = ((Name) other).rdns;
		if (o.equals(rdns)) {
			return NAME_MATCH;
		}
		if (o.size() > rdns.size() && o.subList(0, rdns.size()).equals(rdns)) {
			return NAME_WIDENS;
		}
		if (rdns.size() > o.size() && rdns.subList(0, o.size()).equals(o)) {
			return NAME_NARROWS;
		}
		return NAME_SAME_TYPE;
	}

	public int subtreeDepth() {
		return rdns.size();
	}

	/** With rfc, the RFC 2253 form ("CN=...,OU=...,C=KR"); else as toString(). */
	public String toString(boolean rfc) {
		return join(rfc ? "," : ", ");
	}

	// The RDNs, most specific first.
	private String join(String separator) {
		StringBuilder sb = new StringBuilder();
		for (int i = rdns.size() - 1; i >= 0; i--) {
			if (sb.length() > 0) {
				sb.append(separator);
			}
			sb.append(BCStyle.INSTANCE.toString(new X500Name(new org.spongycastle.asn1.x500.RDN[] {rdns.get(i)})));
		}
		return sb.toString();
	}

	public String toString(boolean rfc, boolean first) {
		return toString(rfc);
	}

	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		encoder.add(toX500Name());
	}

	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		try {
			rdns = new ArrayList<org.spongycastle.asn1.x500.RDN>(Arrays.asList(X500Name.getInstance(decoder.next()).getRDNs()));
		} catch (IllegalArgumentException e) {
			throw new ASN1Exception(e);
		}
	}

	@Override
	public Object clone() {
		Name n = new Name();
		n.rdns.addAll(rdns);
		return n;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Name && toX500Name().equals(((Name) o).toX500Name());
	}

	@Override
	public int hashCode() {
		return toX500Name().hashCode();
	}

	/** The RFC 1779 form, most specific RDN first ("CN=..., OU=..., O=..., C=KR"). */
	@Override
	public String toString() {
		return join(", ");
	}
}
