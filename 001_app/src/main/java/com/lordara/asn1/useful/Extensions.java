package com.lordara.asn1.useful;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;

import java.util.Enumeration;
import java.util.Vector;

/**
 * SEQUENCE OF Extension.
 */
public class Extensions implements ASN1Type {

	private final Vector<Extension> extensions = new Vector<Extension>();

	public Extensions() {
	}

	/** Adds the extension, replacing one with the same ID. */
	public void add(Extension ext) {
		remove(ext.getExtensionID());
		extensions.add(ext);
	}

	public void clear() {
		extensions.clear();
	}

	public int size() {
		return extensions.size();
	}

	/** The extension with the ID, or null. */
	public Extension getExtension(String oid) {
		for (Extension e : extensions) {
			if (e.getExtensionID() != null && e.getExtensionID().equals(oid)) {
				return e;
			}
		}
		return null;
	}

	public void remove(String oid) {
		Extension e = getExtension(oid);
		if (e != null) {
			extensions.remove(e);
		}
	}

	/** The extensions, as {@link Extension}. */
	public Enumeration elements() {
		return extensions.elements();
	}

	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		int seq = encoder.encodeSequence();
		for (Extension e : extensions) {
			if (!e.shouldOmitted()) {
				e.encode(encoder);
			}
		}
		encoder.endOf(seq);
	}

	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		extensions.clear();
		int seq = decoder.decodeSequence();
		while (!decoder.endOf(seq)) {
			Extension e = new Extension();
			e.decode(decoder);
			extensions.add(e);
		}
	}
}
