package com.selvetra.ks;

import java.nio.charset.StandardCharsets;

import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.ASN1String;
import org.spongycastle.asn1.x500.AttributeTypeAndValue;
import org.spongycastle.asn1.x500.RDN;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x500.style.BCStyle;

/**
 * The parts of a certificate name that the key store shows: cn, the ou values in the order they
 * stand, o and c. Absent parts are empty.
 */
public class KSDistinguishedName {
	public byte[] commonName = new byte[0];
	public byte[][] ouNames = new byte[0][];
	public int ouCount = 0;
	public byte[] organization = new byte[0];
	public byte[] country = new byte[0];

	public KSDistinguishedName(X500Name name) {
		java.util.List<byte[]> ous = new java.util.ArrayList<byte[]>();
		for (RDN rdn : name.getRDNs()) {
			for (AttributeTypeAndValue atv : rdn.getTypesAndValues()) {
				ASN1ObjectIdentifier type = atv.getType();
				byte[] value = text(atv.getValue());
				if (type.equals(BCStyle.CN)) {
					commonName = value;
				} else if (type.equals(BCStyle.OU)) {
					ous.add(value);
				} else if (type.equals(BCStyle.O)) {
					organization = value;
				} else if (type.equals(BCStyle.C)) {
					country = value;
				}
			}
		}
		ouNames = ous.toArray(new byte[ous.size()][]);
		ouCount = ouNames.length;
	}

	private static byte[] text(ASN1Encodable value) {
		String s = (value instanceof ASN1String) ? ((ASN1String) value).getString() : value.toString();
		return s.getBytes(StandardCharsets.UTF_8);
	}
}
