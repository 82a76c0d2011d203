package com.lordara.pkcs.pkcs7;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.asn1.useful.Attribute;
import com.lordara.asn1.useful.IssuerAndSerialNumber;

import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Integer;
import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.ASN1OctetString;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.ASN1Set;
import org.spongycastle.asn1.ASN1TaggedObject;
import org.spongycastle.asn1.DEROctetString;
import org.spongycastle.asn1.DERSequence;
import org.spongycastle.asn1.DERSet;
import org.spongycastle.asn1.DERTaggedObject;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A PKCS#7 SignerInfo: the signer (issuer and serial number), the digest algorithm, the
 * authenticated attributes (content type, message digest, signing time, ...), the signature
 * (encryptedDigest) and the unauthenticated attributes.
 */
public class SignerInfo implements ASN1Type {

	static final String CONTENT_TYPE = "1.2.840.113549.1.9.3";
	static final String MESSAGE_DIGEST = "1.2.840.113549.1.9.4";
	static final String SIGNING_TIME = "1.2.840.113549.1.9.5";

	private int version = 1;
	private IssuerAndSerialNumber issuerAndSerialNumber = new IssuerAndSerialNumber();
	private AlgorithmID digestAlgorithm;
	private final List<Attribute> authAttrs = new ArrayList<Attribute>();
	private AlgorithmID digestEncryptionAlgorithm = new AlgorithmID("RSA");
	private byte[] encryptedDigest;
	private final Map<String, byte[]> unauthAttrs = new LinkedHashMap<String, byte[]>();

	public SignerInfo() {
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public IssuerAndSerialNumber getIssuerAndSerialNumber() {
		return issuerAndSerialNumber;
	}

	public AlgorithmID getDigestAlgorithm() {
		return digestAlgorithm;
	}

	public void setDigestAlgorithm(AlgorithmID digestAlgorithm) {
		this.digestAlgorithm = digestAlgorithm;
	}

	public AlgorithmID getDigestEncryptionAlgorithm() {
		return digestEncryptionAlgorithm;
	}

	public void setDigestEncryptionAlgorithm(AlgorithmID algorithm) {
		this.digestEncryptionAlgorithm = algorithm;
	}

	public byte[] getEncryptedDigest() {
		return encryptedDigest;
	}

	public void setEncryptedDigest(byte[] encryptedDigest) {
		this.encryptedDigest = encryptedDigest;
	}

	public boolean hasAuthenticatedAttributes() {
		return !authAttrs.isEmpty();
	}

	/** Adds the attribute, replacing one of the same type. */
	public void addAuthenticatedAttribute(Attribute attribute) {
		for (int i = 0; i < authAttrs.size(); i++) {
			if (authAttrs.get(i).getType().equals(attribute.getType())) {
				authAttrs.set(i, attribute);
				return;
			}
		}
		authAttrs.add(attribute);
	}

	/** The DER of the first value of the authenticated attribute, or null. */
	byte[] getAuthenticatedAttributeValue(String type) {
		for (Attribute a : authAttrs) {
			if (a.getType().equals(type) && a.size() > 0) {
				return a.attributeAt(0);
			}
		}
		return null;
	}

	private static byte[] der(ASN1Encodable e) {
		try {
			return e.toASN1Primitive().getEncoded("DER");
		} catch (IOException ex) {
			throw new IllegalStateException(ex);
		}
	}

	public void setAttrMessageDigest(byte[] digest) {
		addAuthenticatedAttribute(new Attribute(MESSAGE_DIGEST, der(new DEROctetString(digest))));
	}

	public byte[] getAttrMessageDigest() {
		byte[] v = getAuthenticatedAttributeValue(MESSAGE_DIGEST);
		return v == null ? null : ASN1OctetString.getInstance(v).getOctets();
	}

	public void setAttrContentType(ASN1OID type) throws PKCS7Exception {
		if (type == null) {
			throw new PKCS7Exception("no content type");
		}
		addAuthenticatedAttribute(new Attribute(CONTENT_TYPE, der(new ASN1ObjectIdentifier(type.getName()))));
	}

	public void setSigningTime(Date time) throws PKCS7Exception {
		if (time == null) {
			throw new PKCS7Exception("no signing time");
		}
		addAuthenticatedAttribute(new Attribute(SIGNING_TIME, der(new org.spongycastle.asn1.x509.Time(time))));
	}

	/** The signing time attribute, or null. */
	public Date getSigningTime() {
		byte[] v = getAuthenticatedAttributeValue(SIGNING_TIME);
		if (v == null) {
			return null;
		}
		try {
			return org.spongycastle.asn1.x509.Time.getInstance(ASN1Primitive.fromByteArray(v)).getDate();
		} catch (IOException e) {
			return null;
		}
	}

	/** The DER encoding of the authenticated attributes as a SET (what the signature covers). */
	public byte[] getDERAuthAttrs() throws ASN1Exception {
		return der(authAttrSet());
	}

	private DERSet authAttrSet() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		for (Attribute a : authAttrs) {
			v.add(a.toAttribute());
		}
		return new DERSet(v);
	}

	/** Sets the unauthenticated attribute of the type (a dotted OID) to one OCTET STRING value. */
	public void setUnauthenticatedAttributeValue(String type, byte[] value) {
		unauthAttrs.put(type, value);
	}

	/** The octets of the unauthenticated attribute of the type, or null. */
	public byte[] getUnauthenticatedAttributeValue(String type) {
		return unauthAttrs.get(type);
	}

	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(new ASN1Integer(version));
		v.add(issuerAndSerialNumber.toASN1());
		v.add(digestAlgorithm.toAlgorithmIdentifier());
		if (!authAttrs.isEmpty()) {
			v.add(new DERTaggedObject(false, 0, authAttrSet()));
		}
		v.add(digestEncryptionAlgorithm.toAlgorithmIdentifier());
		v.add(new DEROctetString(encryptedDigest == null ? new byte[0] : encryptedDigest));
		if (!unauthAttrs.isEmpty()) {
			ASN1EncodableVector u = new ASN1EncodableVector();
			for (Map.Entry<String, byte[]> e : unauthAttrs.entrySet()) {
				u.add(new org.spongycastle.asn1.pkcs.Attribute(new ASN1ObjectIdentifier(e.getKey()),
						new DERSet(new DEROctetString(e.getValue()))));
			}
			v.add(new DERTaggedObject(false, 1, new DERSet(u)));
		}
		encoder.add(new DERSequence(v));
	}

	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		try {
			ASN1Sequence seq = ASN1Sequence.getInstance(decoder.next());
			int i = 0;
			version = ASN1Integer.getInstance(seq.getObjectAt(i++)).getValue().intValue();
			issuerAndSerialNumber = IssuerAndSerialNumber.of(
					org.spongycastle.asn1.cms.IssuerAndSerialNumber.getInstance(seq.getObjectAt(i++)));
			digestAlgorithm = new AlgorithmID(AlgorithmIdentifier.getInstance(seq.getObjectAt(i++)));
			authAttrs.clear();
			if (seq.getObjectAt(i) instanceof ASN1TaggedObject) {
				ASN1Set set = ASN1Set.getInstance((ASN1TaggedObject) seq.getObjectAt(i++), false);
				for (ASN1Encodable e : set.toArray()) {
					authAttrs.add(new Attribute(org.spongycastle.asn1.pkcs.Attribute.getInstance(e)));
				}
			}
			digestEncryptionAlgorithm = new AlgorithmID(AlgorithmIdentifier.getInstance(seq.getObjectAt(i++)));
			encryptedDigest = ASN1OctetString.getInstance(seq.getObjectAt(i++)).getOctets();
			unauthAttrs.clear();
			if (i < seq.size()) {
				ASN1Set set = ASN1Set.getInstance((ASN1TaggedObject) seq.getObjectAt(i), false);
				for (ASN1Encodable e : set.toArray()) {
					org.spongycastle.asn1.pkcs.Attribute a = org.spongycastle.asn1.pkcs.Attribute.getInstance(e);
					ASN1Encodable value = a.getAttrValues().getObjectAt(0);
					unauthAttrs.put(a.getAttrType().getId(), value instanceof ASN1OctetString
							? ((ASN1OctetString) value).getOctets() : der(value));
				}
			}
		} catch (RuntimeException e) {
			throw new ASN1Exception(e);
		}
	}
}
