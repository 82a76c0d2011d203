package com.lordara.asn1;

import org.spongycastle.asn1.ASN1Encodable;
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
		ASN1Primitive p = next();
		if (!(p instanceof ASN1Sequence)) {
			throw new ASN1Exception("SEQUENCE expected");
		}
		return enter(((ASN1Sequence) p).getObjects());
	}

	public int decodeSequenceOf() throws ASN1Exception {
		return decodeSequence();
	}

	public int decodeSet() throws ASN1Exception {
		ASN1Primitive p = next();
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

	/** Leaves the constructed value entered with the handle. */
	public void endOf(int handle) throws ASN1Exception {
		if (handle <= 0 || handle >= levels.size()) {
			throw new ASN1Exception("no open value " + handle);
		}
		while (levels.size() > handle) {
			levels.remove(levels.size() - 1);
		}
	}

	public BigInteger decodeInteger() throws ASN1Exception {
		ASN1Primitive p = next();
		if (!(p instanceof ASN1Integer)) {
			throw new ASN1Exception("INTEGER expected");
		}
		return ((ASN1Integer) p).getValue();
	}

	public int decodeIntegerAsInt() throws ASN1Exception {
		return decodeInteger().intValue();
	}

	public byte[] decodeOctetString() throws ASN1Exception {
		ASN1Primitive p = next();
		if (!(p instanceof ASN1OctetString)) {
			throw new ASN1Exception("OCTET STRING expected");
		}
		return ((ASN1OctetString) p).getOctets();
	}

	public ASN1BitString decodeBitString() throws ASN1Exception {
		ASN1Primitive p = next();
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
