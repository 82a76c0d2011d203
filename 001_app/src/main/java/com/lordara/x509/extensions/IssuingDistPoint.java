package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.useful.GeneralNames;
import com.lordara.asn1.useful.RDN;

import org.spongycastle.asn1.ASN1Set;
import org.spongycastle.asn1.x509.DistributionPointName;
import org.spongycastle.asn1.x509.ReasonFlags;

import java.util.Enumeration;

/**
 * The issuingDistributionPoint extension of a CRL (2.5.29.28): the CRL's scope.
 */
public class IssuingDistPoint {

	private final org.spongycastle.asn1.x509.IssuingDistributionPoint idp;
	private GeneralNames fullName;
	private RDN rdn;

	public IssuingDistPoint(byte[] value) throws ASN1Exception {
		try {
			idp = org.spongycastle.asn1.x509.IssuingDistributionPoint.getInstance(ExtensionValue.parse(value));
			DistributionPointName name = idp.getDistributionPoint();
			if (name != null) {
				if (name.getType() == DistributionPointName.FULL_NAME) {
					fullName = new GeneralNames(org.spongycastle.asn1.x509.GeneralNames.getInstance(name.getName()));
				} else {
					rdn = new RDN(org.spongycastle.asn1.x500.RDN.getInstance(ASN1Set.getInstance(name.getName())));
				}
			}
		} catch (IllegalArgumentException e) {
			throw new ASN1Exception(e);
		}
	}

	public boolean containsFullName() {
		return fullName != null;
	}

	public GeneralNames getFullName() {
		return fullName;
	}

	/** The names of the full name, as GeneralName. */
	public Enumeration elementDistPoint() {
		return fullName == null ? new GeneralNames().elements() : fullName.elements();
	}

	public RDN getRDN() {
		return rdn;
	}

	public boolean containOnlyUserCert() {
		return idp.onlyContainsUserCerts();
	}

	public boolean containOnlyCACert() {
		return idp.onlyContainsCACerts();
	}

	public boolean containOnlyAttributeCert() {
		return idp.onlyContainsAttributeCerts();
	}

	public boolean isIndirect() {
		return idp.isIndirectCRL();
	}

	/** Whether the CRL covers the reason (see DistPoint.isAReason); all without onlySomeReasons. */
	public boolean containReason(int reason) {
		ReasonFlags r = idp.getOnlySomeReasons();
		if (r == null) {
			return true;
		}
		int bits = r.intValue();
		return (bits & (0x80 >>> reason)) != 0 || (reason >= 8 && (bits & (0x8000 >>> (reason - 8))) != 0);
	}
}
