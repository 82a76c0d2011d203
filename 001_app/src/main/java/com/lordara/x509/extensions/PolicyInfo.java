package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1OID;

import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.ASN1String;
import org.spongycastle.asn1.x509.PolicyInformation;
import org.spongycastle.asn1.x509.PolicyQualifierInfo;

/**
 * One policy of the certificatePolicies extension: its OID and qualifiers.
 */
public class PolicyInfo {

	private final PolicyInformation info;

	PolicyInfo(PolicyInformation info) {
		this.info = info;
	}

	public ASN1OID getPolicyID() {
		return new ASN1OID(info.getPolicyIdentifier().getId());
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(info.getPolicyIdentifier().getId());
		if (info.getPolicyQualifiers() != null) {
			for (int i = 0; i < info.getPolicyQualifiers().size(); i++) {
				PolicyQualifierInfo q = PolicyQualifierInfo.getInstance(info.getPolicyQualifiers().getObjectAt(i));
				ASN1Encodable v = q.getQualifier();
				sb.append(" ").append(v instanceof ASN1String ? ((ASN1String) v).getString() : String.valueOf(v));
			}
		}
		return sb.toString();
	}
}
