package com.lordara.pkcs.pkcs8;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.asn1.useful.Attribute;

import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.ASN1Set;

import java.io.IOException;
import java.security.PrivateKey;

/**
 * A PKCS#8 PrivateKeyInfo: the key's algorithm, the key and its attributes.
 */
public class PrivateKeyInfo {

	private org.spongycastle.asn1.pkcs.PrivateKeyInfo info;

	/** From the DER encoding. */
	public PrivateKeyInfo(byte[] encoded) throws ASN1Exception {
		try {
			info = org.spongycastle.asn1.pkcs.PrivateKeyInfo.getInstance(encoded);
		} catch (IllegalArgumentException e) {
			throw new ASN1Exception(e);
		}
	}

	/** From the key's PKCS#8 encoding. */
	public PrivateKeyInfo(PrivateKey key) throws ASN1Exception {
		this(key.getEncoded());
	}

	public void setPrivateKeyAlgorithm(AlgorithmID algorithm) throws ASN1Exception {
		try {
			info = new org.spongycastle.asn1.pkcs.PrivateKeyInfo(algorithm.toAlgorithmIdentifier(),
					info.parsePrivateKey(), info.getAttributes());
		} catch (IOException e) {
			throw new ASN1Exception(e);
		}
	}

	public AlgorithmID getPrivateKeyAlgorithm() {
		return new AlgorithmID(info.getPrivateKeyAlgorithm());
	}

	/** The attribute of the type (a dotted OID), or null. */
	public Attribute getAttribute(String type) {
		ASN1Set attrs = info.getAttributes();
		if (attrs == null) {
			return null;
		}
		for (ASN1Encodable e : attrs.toArray()) {
			org.spongycastle.asn1.pkcs.Attribute a = org.spongycastle.asn1.pkcs.Attribute.getInstance(e);
			if (a.getAttrType().getId().equals(type)) {
				return new Attribute(a);
			}
		}
		return null;
	}

	public byte[] getEncoded() throws ASN1Exception {
		try {
			return info.getEncoded("DER");
		} catch (IOException e) {
			throw new ASN1Exception(e);
		}
	}
}
