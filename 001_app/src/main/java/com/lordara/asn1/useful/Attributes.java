package com.lordara.asn1.useful;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;

import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.ASN1Set;
import org.spongycastle.asn1.ASN1TaggedObject;
import org.spongycastle.asn1.DERSet;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A SET OF Attribute.
 */
public class Attributes implements ASN1Type {

	private final Vector<Attribute> attributes = new Vector<Attribute>();

	public Attributes() {
	}

	public void addAttribute(Attribute a) {
		attributes.add(a);
	}

	/** The attributes, as {@link Attribute}. */
	public Enumeration elements() {
		return attributes.elements();
	}

	public int size() {
		return attributes.size();
	}

	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		ASN1EncodableVector v = new ASN1EncodableVector();
		for (Attribute a : attributes) {
			v.add(a.toAttribute());
		}
		encoder.add(new DERSet(v));
	}

	/** Reads a SET OF Attribute (also accepted: SEQUENCE OF, or an implicit [0]/[1] set). */
	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		ASN1Primitive p = decoder.next();
		Enumeration e;
		if (p instanceof ASN1Set) {
			e = ((ASN1Set) p).getObjects();
		} else if (p instanceof ASN1Sequence) {
			e = ((ASN1Sequence) p).getObjects();
		} else if (p instanceof ASN1TaggedObject) {
			e = ASN1Set.getInstance((ASN1TaggedObject) p, false).getObjects();
		} else {
			throw new ASN1Exception("SET OF Attribute expected");
		}
		attributes.clear();
		while (e.hasMoreElements()) {
			attributes.add(new Attribute(org.spongycastle.asn1.pkcs.Attribute.getInstance((ASN1Encodable) e.nextElement())));
		}
	}
}
