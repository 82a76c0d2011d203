package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;

import org.spongycastle.asn1.ASN1Sequence;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The certificatePolicies extension (2.5.29.32).
 */
public class CertificatePolicies {

	private final Vector<PolicyInfo> policies = new Vector<PolicyInfo>();

	public CertificatePolicies(byte[] value) throws ASN1Exception {
		try {
			ASN1Sequence seq = ASN1Sequence.getInstance(ExtensionValue.parse(value));
			for (int i = 0; i < seq.size(); i++) {
				policies.add(new PolicyInfo(org.spongycastle.asn1.x509.PolicyInformation.getInstance(seq.getObjectAt(i))));
			}
		} catch (IllegalArgumentException e) {
			throw new ASN1Exception(e);
		}
	}

	/** The policies, as {@link PolicyInfo}, in certificate order. */
	public Enumeration elements() {
		return policies.elements();
	}

	public ASN1OID[] getPolicyIDs() {
		ASN1OID[] ids = new ASN1OID[policies.size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = policies.get(i).getPolicyID();
		}
		return ids;
	}

	/** The policy with the id, or null. */
	public PolicyInfo getPolicy(ASN1OID id) {
		for (PolicyInfo p : policies) {
			if (p.getPolicyID().equals(id)) {
				return p;
			}
		}
		return null;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (PolicyInfo p : policies) {
			if (sb.length() > 0) {
				sb.append(", ");
			}
			sb.append(p);
		}
		return sb.toString();
	}
}
