package com.lordara.asn1;

import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.ASN1Enumerated;
import org.spongycastle.asn1.ASN1GeneralizedTime;
import org.spongycastle.asn1.DERNull;
import org.spongycastle.asn1.ASN1InputStream;
import org.spongycastle.asn1.ASN1Integer;
import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.ASN1OctetString;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.ASN1Set;
import org.spongycastle.asn1.ASN1String;
import org.spongycastle.asn1.ASN1TaggedObject;
import org.spongycastle.asn1.DERBitString;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * Reads ASN.1 values in order. Constructed values are entered with decodeSequence()/decodeSet()/
 * decodeExplicit(), which return a handle, and left with endOf(handle).
 */
public abstract class ASN1Decoder {

	private static final class Level {
		final List<ASN1Encodable> items = new ArrayList<ASN1Encodable>();
		int pos = 0;
	}

	private final List<Level> levels = new ArrayList<Level>();
	/** The next value is implicitly tagged and to be read as the type the next call asks for. */
	private boolean implicitNext = false;
	private byte[] data;
	private InputStream input;

	/** Reads the values of the data (parsed on the first read). */
	protected ASN1Decoder(byte[] data) {
		this.data = data;
	}

	/** Reads the values of the stream (read and parsed on the first read). */
	protected ASN1Decoder(InputStream in) {
		this.input = in;
	}

	private void load() throws ASN1Exception {
		if (!levels.isEmpty()) {
			return;
		}
		try {
			if (data == null) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] b = new byte[4096];
				int n;
				while ((n = input.read(b)) != -1) {
					out.write(b, 0, n);
				}
				data = out.toByteArray();
			}
			Level root = new Level();
			ASN1InputStream in = new ASN1InputStream(data);
			ASN1Primitive p;
			while ((p = in.readObject()) != null) {
				root.items.add(p);
			}
			levels.add(root);
		} catch (IOException e) {
			throw new ASN1Exception(e);
		} catch (RuntimeException e) {
			throw new ASN1Exception(e);
		}
	}

	private Level current() throws ASN1Exception {
		load();
		return levels.get(levels.size() - 1);
	}

	/** The next value without consuming it, or null at the end of the current level. */
	public ASN1Primitive peek() throws ASN1Exception {
		Level l = current();
		return l.pos < l.items.size() ? l.items.get(l.pos).toASN1Primitive() : null;
	}

	/** Consumes and returns the next value. */
	public ASN1Primitive next() throws ASN1Exception {
		Level l = current();
		if (l.pos >= l.items.size()) {
			throw new ASN1Exception("no more values");
		}
		return l.items.get(l.pos++).toASN1Primitive();
	}

	/** The next value is implicitly tagged with the tag; the next decode call reads its content. */
	public void nextIsImplicit(int tag) {
		implicitNext = true;
	}

	/** Whether the optional value with the tag is absent (the next value has another tag, or none). */
	public boolean nextIsOptional(int tag) throws ASN1Exception {
		ASN1Primitive p = peek();
		return !(p instanceof ASN1TaggedObject) || ((ASN1TaggedObject) p).getTagNo() != ASN1Tag.getTagNumber(tag);
	}

	/** Whether the value with the tag is absent, so that its DEFAULT applies. */
	public boolean nextIsDefault(int tag) throws ASN1Exception {
		return nextIsOptional(tag);
	}

	/** Which of the tags the next (tagged) value has; 0 when none. */
	public int decodeChoice(int[] tags) throws ASN1Exception {
		ASN1Primitive p = peek();
		if (p instanceof ASN1TaggedObject) {
			int no = ((ASN1TaggedObject) p).getTagNo();
			for (int t : tags) {
				if (ASN1Tag.getTagNumber(t) == no) {
					return t;
				}
			}
		}
		return 0;
	}

	// The next value; an implicitly tagged one as the given type.
	private ASN1Primitive take(int kind) throws ASN1Exception {
		ASN1Primitive p = next();
		if (!implicitNext) {
			return p;
		}
		implicitNext = false;
		if (!(p instanceof ASN1TaggedObject)) {
			throw new ASN1Exception("implicitly tagged value expected");
		}
		ASN1TaggedObject t = (ASN1TaggedObject) p;
		try {
			switch (kind) {
			case SEQ:
				return ASN1Sequence.getInstance(t, false).toASN1Primitive();
			case SET:
				return ASN1Set.getInstance(t, false).toASN1Primitive();
			case OCTETS:
				return ASN1OctetString.getInstance(t, false).toASN1Primitive();
			case BITS:
				return DERBitString.getInstance(t, false).toASN1Primitive();
			case INT:
				return ASN1Integer.getInstance(t, false).toASN1Primitive();
			case ENUM:
				return ASN1Enumerated.getInstance(t, false).toASN1Primitive();
			case GTIME:
				return ASN1GeneralizedTime.getInstance(t, false).toASN1Primitive();
			default:
				return DERNull.INSTANCE;
			}
		} catch (IllegalArgumentException e) {
			throw new ASN1Exception(e);
		}
	}

	private static final int SEQ = 1, SET = 2, OCTETS = 3, BITS = 4, INT = 5, ENUM = 6, GTIME = 7, NULL = 8;

	public void decodeNull() throws ASN1Exception {
		ASN1Primitive p = take(NULL);
		if (!(p instanceof org.spongycastle.asn1.ASN1Null)) {
			throw new ASN1Exception("NULL expected");
		}
	}

	public int decodeEnumeration() throws ASN1Exception {
		ASN1Primitive p = take(ENUM);
		if (!(p instanceof ASN1Enumerated)) {
			throw new ASN1Exception("ENUMERATED expected");
		}
		return ((ASN1Enumerated) p).getValue().intValue();
	}

	public java.util.Date decodeGeneralizedTime() throws ASN1Exception {
		ASN1Primitive p = take(GTIME);
		if (!(p instanceof ASN1GeneralizedTime)) {
			throw new ASN1Exception("GeneralizedTime expected");
		}
		try {
			return ((ASN1GeneralizedTime) p).getDate();
		} catch (java.text.ParseException e) {
			throw new ASN1Exception(e);
		}
	}

	/** Whether the current level has more values. */
	public boolean hasMore() throws ASN1Exception {
		Level l = current();
		return l.pos < l.items.size();
	}

	private int enter(Enumeration e) {
		Level l = new Level();
		while (e.hasMoreElements()) {
			l.items.add((ASN1Encodable) e.nextElement());
		}
		levels.add(l);
		return levels.size() - 1;
	}

	public int decodeSequence() throws ASN1Exception {
		ASN1Primitive p = take(SEQ);
		if (!(p instanceof ASN1Sequence)) {
			throw new ASN1Exception("SEQUENCE expected");
		}
		return enter(((ASN1Sequence) p).getObjects());
	}

	public int decodeSequenceOf() throws ASN1Exception {
		return decodeSequence();
	}

	public int decodeSet() throws ASN1Exception {
		ASN1Primitive p = take(SET);
		if (!(p instanceof ASN1Set)) {
			throw new ASN1Exception("SET expected");
		}
		return enter(((ASN1Set) p).getObjects());
	}

	public int decodeSetOf() throws ASN1Exception {
		return decodeSet();
	}

	/** Enters an explicitly tagged value; tag as made by {@link ASN1Tag#makeExplicitTag(int)}. */
	public int decodeExplicit(int tag) throws ASN1Exception {
		ASN1Primitive p = next();
		if (!(p instanceof ASN1TaggedObject) || ((ASN1TaggedObject) p).getTagNo() != ASN1Tag.getTagNumber(tag)) {
			throw new ASN1Exception("[" + ASN1Tag.getTagNumber(tag) + "] expected");
		}
		Level l = new Level();
		l.items.add(((ASN1TaggedObject) p).getObject());
		levels.add(l);
		return levels.size() - 1;
	}

	/**
	 * Whether the constructed value entered with the handle has been read to its end; if so it
	 * is left (reading goes on after it).
	 */
	public boolean endOf(int handle) throws ASN1Exception {
		if (handle <= 0 || handle >= levels.size()) {
			throw new ASN1Exception("no open value " + handle);
		}
		Level l = levels.get(handle);
		if (l.pos < l.items.size()) {
			return false;
		}
		while (levels.size() > handle) {
			levels.remove(levels.size() - 1);
		}
		return true;
	}

	public BigInteger decodeInteger() throws ASN1Exception {
		ASN1Primitive p = take(INT);
		if (!(p instanceof ASN1Integer)) {
			throw new ASN1Exception("INTEGER expected");
		}
		return ((ASN1Integer) p).getValue();
	}

	public int decodeIntegerAsInt() throws ASN1Exception {
		return decodeInteger().intValue();
	}

	public byte[] decodeOctetString() throws ASN1Exception {
		ASN1Primitive p = take(OCTETS);
		if (!(p instanceof ASN1OctetString)) {
			throw new ASN1Exception("OCTET STRING expected");
		}
		return ((ASN1OctetString) p).getOctets();
	}

	public ASN1BitString decodeBitString() throws ASN1Exception {
		ASN1Primitive p = take(BITS);
		if (!(p instanceof DERBitString)) {
			throw new ASN1Exception("BIT STRING expected");
		}
		ASN1BitString bs = new ASN1BitString();
		bs.set(((DERBitString) p).getBytes(), ((DERBitString) p).getPadBits());
		return bs;
	}

	public ASN1OID decodeObjectIdentifier() throws ASN1Exception {
		ASN1Primitive p = next();
		if (!(p instanceof ASN1ObjectIdentifier)) {
			throw new ASN1Exception("OBJECT IDENTIFIER expected");
		}
		return new ASN1OID(((ASN1ObjectIdentifier) p).getId());
	}

	public String decodeIA5String() throws ASN1Exception {
		ASN1Primitive p = next();
		if (!(p instanceof org.spongycastle.asn1.DERIA5String)) {
			throw new ASN1Exception("IA5String expected");
		}
		return ((org.spongycastle.asn1.DERIA5String) p).getString();
	}

	/** The DER encoding of the next value, consumed. */
	public byte[] decodeAnyAsByteArray() throws ASN1Exception {
		return decodeAny();
	}

	public String decodeString() throws ASN1Exception {
		ASN1Primitive p = next();
		if (!(p instanceof ASN1String)) {
			throw new ASN1Exception("string expected");
		}
		return ((ASN1String) p).getString();
	}

	/** The DER encoding of the next value, consumed. */
	public byte[] decodeAny() throws ASN1Exception {
		try {
			return next().getEncoded("DER");
		} catch (IOException e) {
			throw new ASN1Exception(e);
		}
	}
}
