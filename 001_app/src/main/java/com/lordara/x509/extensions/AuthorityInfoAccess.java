package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.useful.Extension;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.DERSequence;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The authorityInfoAccess extension (1.3.6.1.5.5.7.1.1).
 */
public class AuthorityInfoAccess extends Extension {

	public static final String OID = "1.3.6.1.5.5.7.1.1";

	private final Vector<AccessDescription> entries = new Vector<AccessDescription>();

	public AuthorityInfoAccess() {
		super();
		setExtensionID(OID);
	}

	/** From the extension's value (as X509Certificate.getExtensionValue gives it, or plain DER). */
	public AuthorityInfoAccess(byte[] value) throws ASN1Exception {
		this();
		try {
			extVal = ExtensionValue.parse(value).getEncoded("DER");
		} catch (IOException e) {
			throw new ASN1Exception(e);
		}
		decodeExtValue0();
	}

	protected void decodeExtValue() throws ASN1Exception {
		entries.clear();
		if (extVal == null || extVal.length == 0) {
			return;
		}
		try {
			org.spongycastle.asn1.x509.AuthorityInformationAccess aia =
					org.spongycastle.asn1.x509.AuthorityInformationAccess.getInstance(ASN1Primitive.fromByteArray(extVal));
			for (org.spongycastle.asn1.x509.AccessDescription d : aia.getAccessDescriptions()) {
				entries.add(new AccessDescription(d));
			}
		} catch (Exception e) {
			throw new ASN1Exception(e);
		}
	}

	protected void encodeExtValue() throws ASN1Exception {
		ASN1EncodableVector v = new ASN1EncodableVector();
		for (AccessDescription d : entries) {
			v.add(d.toASN1());
		}
		try {
			extVal = new DERSequence(v).getEncoded("DER");
		} catch (IOException e) {
			throw new ASN1Exception(e);
		}
	}

	protected boolean shouldOmitted() {
		return entries.isEmpty();
	}

	/** The entries, as {@link AccessDescription}. */
	public Enumeration elements() {
		return entries.elements();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (AccessDescription d : entries) {
			if (sb.length() > 0) {
				sb.append(", ");
			}
			sb.append(d);
		}
		return sb.toString();
	}
}
