package com.lordara.asn1;

import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Encoding;
import org.spongycastle.asn1.ASN1Integer;
import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.DERBitString;
import org.spongycastle.asn1.DERNull;
import org.spongycastle.asn1.DEROctetString;
import org.spongycastle.asn1.DERPrintableString;
import org.spongycastle.asn1.DERSequence;
import org.spongycastle.asn1.DERSet;
import org.spongycastle.asn1.DERTaggedObject;
import org.spongycastle.asn1.DERUTF8String;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes ASN.1 values. Constructed values are opened with encodeSequence()/encodeSet()/
 * encodeExplicit(), which return a handle, and closed with endOf(handle); the values written in
 * between become their elements.
 */
public abstract class ASN1Encoder {

	private static final int SEQUENCE = 0, SET = 1, EXPLICIT = 2;

	private static final class Open {
		final int kind;
		final int tag;
		int implicitTag = -1;
		final ASN1EncodableVector items = new ASN1EncodableVector();

		Open(int kind, int tag) {
			this.kind = kind;
			this.tag = tag;
		}
	}

	private final List<Open> open = new ArrayList<Open>();
	/** The tag number the next value is implicitly tagged with, or -1. */
	private int implicitNext = -1;
	private final List<ASN1Encodable> top = new ArrayList<ASN1Encodable>();
	private final OutputStream output;

	protected ASN1Encoder() {
		this(new ByteArrayOutputStream());
	}

	protected ASN1Encoder(OutputStream output) {
		this.output = output;
	}

	/** The encoding form: ASN1Encoding.DER or ASN1Encoding.BER. */
	protected abstract String encoding();

	/** The next value written is implicitly tagged with the tag (its own tag replaced). */
	public void nextIsImplicit(int tag) {
		implicitNext = ASN1Tag.getTagNumber(tag);
	}

	/** Adds an already built value at the current position. */
	public void add(ASN1Encodable value) throws ASN1Exception {
		if (implicitNext >= 0) {
			int tag = implicitNext;
			implicitNext = -1;
			value = new DERTaggedObject(false, tag, value);
		}
		addPlain(value);
	}

	private void addPlain(ASN1Encodable value) throws ASN1Exception {
		if (open.isEmpty()) {
			top.add(value);
			try {
				output.write(value.toASN1Primitive().getEncoded(encoding()));
			} catch (IOException e) {
				throw new ASN1Exception(e);
			}
		} else {
			open.get(open.size() - 1).items.add(value);
		}
	}

	/** Adds already encoded bytes (one complete value) at the current position. */
	public void encodeAny(byte[] encoded) throws ASN1Exception {
		try {
			add(ASN1Primitive.fromByteArray(encoded));
		} catch (IOException e) {
			throw new ASN1Exception(e);
		}
	}

	private int push(int kind, int tag) {
		Open o = new Open(kind, tag);
		o.implicitTag = implicitNext;
		implicitNext = -1;
		open.add(o);
		return open.size() - 1;
	}

	public int encodeSequence() {
		return push(SEQUENCE, 0);
	}

	public int encodeSequenceOf() {
		return push(SEQUENCE, 0);
	}

	public int encodeSet() {
		return push(SET, 0);
	}

	public int encodeSetOf() {
		return push(SET, 0);
	}

	/** Opens an explicitly tagged value; tag as made by {@link ASN1Tag#makeExplicitTag(int)}. */
	public int encodeExplicit(int tag) {
		return push(EXPLICIT, ASN1Tag.getTagNumber(tag));
	}

	/** Closes the constructed value opened with the handle (and any opened after it). */
	public void endOf(int handle) throws ASN1Exception {
		if (handle < 0 || handle >= open.size()) {
			throw new ASN1Exception("no open value " + handle);
		}
		while (open.size() > handle) {
			Open o = open.remove(open.size() - 1);
			ASN1Encodable value;
			if (o.kind == SEQUENCE) {
				value = new DERSequence(o.items);
			} else if (o.kind == SET) {
				value = new DERSet(o.items);
			} else {
				value = new DERTaggedObject(true, o.tag, o.items.size() == 1 ? o.items.get(0) : new DERSequence(o.items));
			}
			if (o.implicitTag >= 0) {
				value = new DERTaggedObject(false, o.implicitTag, value);
			}
			addPlain(value);
		}
	}

	public void encodeInteger(int value) throws ASN1Exception {
		add(new ASN1Integer(value));
	}

	public void encodeInteger(BigInteger value) throws ASN1Exception {
		add(new ASN1Integer(value));
	}

	public void encodeOctetString(byte[] value) throws ASN1Exception {
		add(new DEROctetString(value));
	}

	public void encodeBitString(ASN1BitString value) throws ASN1Exception {
		add(new DERBitString(value.getByteArray(), value.getPadBits()));
	}

	public void encodePrintableString(String value) throws ASN1Exception {
		add(new DERPrintableString(value));
	}

	public void encodeIA5String(String value) throws ASN1Exception {
		add(new org.spongycastle.asn1.DERIA5String(value));
	}

	public void encodeUTF8String(String value) throws ASN1Exception {
		add(new DERUTF8String(value));
	}

	public void encodeObjectIdentifier(ASN1OID oid) throws ASN1Exception {
		add(new ASN1ObjectIdentifier(oid.getName()));
	}

	public void encodeNull() throws ASN1Exception {
		add(DERNull.INSTANCE);
	}

	public void encodeEnumeration(int value) throws ASN1Exception {
		add(new org.spongycastle.asn1.ASN1Enumerated(value));
	}

	public void encodeGeneralizedTime(java.util.Date time) throws ASN1Exception {
		add(new org.spongycastle.asn1.DERGeneralizedTime(time));
	}

	/** Ends the use of the encoder: its finished values are dropped. */
	public void finish() {
		top.clear();
		open.clear();
		implicitNext = -1;
	}

	/** The stream the finished top-level values are written to. */
	public OutputStream getOutputStream() {
		return output;
	}

	/** The encoding of the finished top-level values. */
	public byte[] toByteArray() throws ASN1Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			for (ASN1Encodable value : top) {
				out.write(value.toASN1Primitive().getEncoded(encoding()));
			}
		} catch (IOException e) {
			throw new ASN1Exception(e);
		}
		return out.toByteArray();
	}

	static String der() {
		return ASN1Encoding.DER;
	}
}
