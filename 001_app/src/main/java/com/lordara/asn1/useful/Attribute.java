package com.lordara.asn1.useful;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;

import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.DERSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * An attribute (PKCS#9 / X.501): a type OID and a set of values.
 */
public class Attribute implements ASN1Type {

	private String type;
	private final List<byte[]> values = new ArrayList<byte[]>();

	public Attribute() {
	}

	/** The attribute of the type (a dotted OID) with one value, given in its DER encoding. */
	public Attribute(String type, byte[] value) {
		this.type = type;
		values.add(value);
	}

	public Attribute(org.spongycastle.asn1.pkcs.Attribute a) {
		set(a);
	}

	private void set(org.spongycastle.asn1.pkcs.Attribute a) {
		type = a.getAttrType().getId();
		values.clear();
		for (ASN1Encodable v : a.getAttributeValues()) {
			try {
				values.add(v.toASN1Primitive().getEncoded("DER"));
			} catch (IOException e) {
				throw new IllegalArgumentException(e);
			}
		}
	}

	/** The dotted type OID. */
	public String getType() {
		return type;
	}

	public int size() {
		return values.size();
	}

	/** The DER encoding of the index-th value. */
	public byte[] attributeAt(int index) {
		return values.get(index);
	}

	public org.spongycastle.asn1.pkcs.Attribute toAttribute() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		for (byte[] b : values) {
			try {
				v.add(ASN1Primitive.fromByteArray(b));
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return new org.spongycastle.asn1.pkcs.Attribute(new ASN1ObjectIdentifier(type), new DERSet(v));
	}

	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		encoder.add(toAttribute());
	}

	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		try {
			set(org.spongycastle.asn1.pkcs.Attribute.getInstance(decoder.next()));
		} catch (IllegalArgumentException e) {
			throw new ASN1Exception(e);
		}
	}
}
