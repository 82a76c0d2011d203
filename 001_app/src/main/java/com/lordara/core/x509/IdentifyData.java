package com.lordara.core.x509;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.DERDecoder;

import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.ASN1String;
import org.spongycastle.asn1.ASN1TaggedObject;

import java.io.IOException;

/**
 * The identify data (otherName 1.2.410.200004.10.1.1 of the subjectAltName): the real name and
 * the user information holding the VID (SEQUENCE { hash AlgorithmIdentifier, [0] EXPLICIT OCTET
 * STRING }).
 */
public class IdentifyData {

	private String realName;
	private VIDUserInfo userInfo;

	public IdentifyData() {
	}

	public void decode(byte[] encoded) throws ASN1Exception {
		try {
			ASN1Sequence seq = ASN1Sequence.getInstance(ASN1Primitive.fromByteArray(encoded));
			if (seq.size() > 0 && seq.getObjectAt(0) instanceof ASN1String) {
				realName = ((ASN1String) seq.getObjectAt(0)).getString();
			}
			ASN1Sequence vid = findVID(seq);
			if (vid != null) {
				VID v = new VID();
				v.decode(new DERDecoder(vid.getEncoded("DER")));
				userInfo = new VIDUserInfo(v);
			}
		} catch (IOException e) {
			throw new ASN1Exception(e);
		} catch (IllegalArgumentException e) {
			throw new ASN1Exception(e);
		}
	}

	private static ASN1Sequence findVID(ASN1Sequence seq) {
		if (seq.size() == 2 && seq.getObjectAt(0) instanceof ASN1Sequence
				&& seq.getObjectAt(1) instanceof ASN1TaggedObject) {
			return seq;
		}
		for (int i = 0; i < seq.size(); i++) {
			ASN1Encodable e = seq.getObjectAt(i);
			if (e instanceof ASN1Sequence) {
				ASN1Sequence found = findVID((ASN1Sequence) e);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public String getRealName() {
		return realName;
	}

	/** The user information with the VID, or null when there is none. */
	public VIDUserInfo getUserInfo() {
		return userInfo;
	}
}
