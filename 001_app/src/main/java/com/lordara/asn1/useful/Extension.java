package com.lordara.asn1.useful;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;

import org.spongycastle.asn1.ASN1Boolean;
import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.ASN1OctetString;
import org.spongycastle.asn1.DEROctetString;
import org.spongycastle.asn1.DERSequence;

/**
 * An X.509 extension: SEQUENCE { extnID, critical BOOLEAN DEFAULT FALSE, extnValue OCTET STRING }.
 * Subclasses turn their fields into the value (encodeExtValue) and back (decodeExtValue).
 */
public class Extension extends ASN1Object {

	private String extensionID;
	private boolean critical = false;
	/** The DER of the extension's value (the content of extnValue). */
	protected byte[] extVal;

	public Extension() {
	}

	public Extension(String extensionID, boolean critical, byte[] value) {
		this.extensionID = extensionID;
		this.critical = critical;
		this.extVal = value;
	}

	public String getExtensionID() {
		return extensionID;
	}

	public void setExtensionID(String extensionID) {
		this.extensionID = extensionID;
		modified = true;
	}

	public boolean isCritical() {
		return critical;
	}

	public void setCritical(boolean critical) {
		this.critical = critical;
		modified = true;
	}

	/** The DER of the value (as last set, encoded or decoded). */
	public byte[] getExtValue() {
		return extVal;
	}

	/** Reads the subclass's fields from extVal. */
	protected void decodeExtValue0() throws ASN1Exception {
		decodeExtValue();
	}

	/** Sets the subclass's fields from extVal; the plain extension keeps the value as it is. */
	protected void decodeExtValue() throws ASN1Exception {
	}

	/** Sets extVal from the subclass's fields; the plain extension keeps the value as it is. */
	protected void encodeExtValue() throws ASN1Exception {
	}

	/** Whether the extension has nothing to say and is left out. */
	protected boolean shouldOmitted() {
		return false;
	}

	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		encodeExtValue();
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(new ASN1ObjectIdentifier(extensionID));
		if (critical) {
			v.add(ASN1Boolean.TRUE);
		}
		v.add(new DEROctetString(extVal == null ? new byte[0] : extVal));
		encoder.add(new DERSequence(v));
	}

	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		try {
			org.spongycastle.asn1.ASN1Sequence seq = org.spongycastle.asn1.ASN1Sequence.getInstance(decoder.next());
			extensionID = ASN1ObjectIdentifier.getInstance(seq.getObjectAt(0)).getId();
			int i = 1;
			critical = false;
			if (seq.getObjectAt(i) instanceof ASN1Boolean) {
				critical = ASN1Boolean.getInstance(seq.getObjectAt(i++)).isTrue();
			}
			extVal = ASN1OctetString.getInstance(seq.getObjectAt(i)).getOctets();
			decodeExtValue0();
			modified = false;
		} catch (RuntimeException e) {
			throw new ASN1Exception(e);
		}
	}
}
