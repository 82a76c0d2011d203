package com.lordara.pkcs.pkcs7;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.useful.AlgorithmID;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.ASN1OctetString;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.ASN1TaggedObject;
import org.spongycastle.asn1.DEROctetString;
import org.spongycastle.asn1.DERSequence;
import org.spongycastle.asn1.DERTaggedObject;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;

/**
 * PKCS#7 EncryptedContentInfo: SEQUENCE { contentType, contentEncryptionAlgorithm,
 * encryptedContent [0] IMPLICIT OCTET STRING OPTIONAL }.
 */
public class EncryptedContentInfo {

	private ASN1OID contentType = PKCS7Factory.data;
	private AlgorithmID contentEncryptionAlgorithm;
	private byte[] encryptedContent;

	public EncryptedContentInfo() {
	}

	public ASN1OID getContentType() {
		return contentType;
	}

	public void setContentType(ASN1OID contentType) {
		this.contentType = contentType;
	}

	public AlgorithmID getContentEncryptionAlgorithm() {
		return contentEncryptionAlgorithm;
	}

	public void setContentEncryptionAlgorithm(AlgorithmID algorithm) {
		this.contentEncryptionAlgorithm = algorithm;
	}

	public byte[] getEncryptedContent() {
		return encryptedContent;
	}

	public void setEncryptedContent(byte[] encryptedContent) {
		this.encryptedContent = encryptedContent;
	}

	ASN1Primitive toASN1() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(new ASN1ObjectIdentifier(contentType.getName()));
		v.add(contentEncryptionAlgorithm.toAlgorithmIdentifier());
		if (encryptedContent != null) {
			v.add(new DERTaggedObject(false, 0, new DEROctetString(encryptedContent)));
		}
		return new DERSequence(v);
	}

	void fromASN1(ASN1Primitive p) throws ASN1Exception {
		try {
			ASN1Sequence seq = ASN1Sequence.getInstance(p);
			contentType = new ASN1OID(ASN1ObjectIdentifier.getInstance(seq.getObjectAt(0)).getId());
			contentEncryptionAlgorithm = new AlgorithmID(AlgorithmIdentifier.getInstance(seq.getObjectAt(1)));
			encryptedContent = seq.size() > 2
					? ASN1OctetString.getInstance((ASN1TaggedObject) seq.getObjectAt(2), false).getOctets() : null;
		} catch (RuntimeException e) {
			throw new ASN1Exception(e);
		}
	}
}
