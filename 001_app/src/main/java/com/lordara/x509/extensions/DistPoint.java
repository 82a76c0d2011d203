package com.lordara.x509.extensions;

import com.lordara.asn1.useful.GeneralName;
import com.lordara.asn1.useful.GeneralNames;
import com.lordara.asn1.useful.RDN;

import org.spongycastle.asn1.ASN1Set;
import org.spongycastle.asn1.x509.DistributionPoint;
import org.spongycastle.asn1.x509.DistributionPointName;
import org.spongycastle.asn1.x509.ReasonFlags;

/**
 * One distribution point of the cRLDistributionPoints (or freshestCRL) extension: its name
 * (full name, or a name relative to the CRL issuer), the reasons it covers and the CRL issuer.
 */
public class DistPoint {

	private GeneralNames fullName;
	private RDN rdn;
	private ReasonFlags reasons;
	private GeneralNames issuer;

	/** A distribution point without name (added with addDistPointName) that covers all reasons. */
	public DistPoint() {
	}

	DistPoint(DistributionPoint point) {
		DistributionPointName name = point.getDistributionPoint();
		if (name != null) {
			if (name.getType() == DistributionPointName.FULL_NAME) {
				fullName = new GeneralNames(org.spongycastle.asn1.x509.GeneralNames.getInstance(name.getName()));
			} else {
				rdn = new RDN(org.spongycastle.asn1.x500.RDN.getInstance(ASN1Set.getInstance(name.getName())));
			}
		}
		reasons = point.getReasons();
		if (point.getCRLIssuer() != null) {
			issuer = new GeneralNames(point.getCRLIssuer());
		}
	}

	/** Adds a location (URI) to the full name. */
	public void addDistPointName(String uri) {
		if (fullName == null) {
			fullName = new GeneralNames();
		}
		fullName.add(new GeneralName(GeneralName.uniformResourceIdentifier, uri));
	}

	public boolean containsFullName() {
		return fullName != null;
	}

	/** The full name of the point, or null. */
	public GeneralNames getFullName() {
		return fullName;
	}

	/** The name relative to the CRL issuer, or null. */
	public RDN getRDN() {
		return rdn;
	}

	/** The CRL issuer names, or null. */
	public GeneralNames getIssuer() {
		return issuer;
	}

	/** Whether the point covers the reason (bit 0 unused ... 8 aACompromise); all without reasons. */
	public boolean isAReason(int reason) {
		if (reasons == null) {
			return true;
		}
		int bits = reasons.intValue();
		return (bits & (0x80 >>> reason)) != 0 || (reason >= 8 && (bits & (0x8000 >>> (reason - 8))) != 0);
	}

	@Override
	public String toString() {
		return fullName == null ? (rdn == null ? "" : rdn.toString()) : fullName.toString();
	}
}
