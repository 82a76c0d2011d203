package com.lordara.asn1.useful;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;

import org.spongycastle.asn1.ASN1Integer;
import org.spongycastle.asn1.x500.X500Name;

import java.math.BigInteger;
import java.security.cert.X509Certificate;

/**
 * A certificate's issuer name and serial number (PKCS#7).
 */
public class IssuerAndSerialNumber implements ASN1Type {

	private Name name;
	private BigInteger serialNumber;

	public IssuerAndSerialNumber() {
	}

	public IssuerAndSerialNumber(Name name, BigInteger serialNumber) {
		this.name = name;
		this.serialNumber = serialNumber;
	}

	/** Takes the issuer and serial number of the certificate. */
	public void set(X509Certificate cert) {
		this.name = new Name(X500Name.getInstance(cert.getIssuerX500Principal().getEncoded()));
		this.serialNumber = cert.getSerialNumber();
	}

	public Name getName() {
		return name;
	}

	public BigInteger getSerialNumber() {
		return serialNumber;
	}

	public org.spongycastle.asn1.cms.IssuerAndSerialNumber toASN1() {
		return new org.spongycastle.asn1.cms.IssuerAndSerialNumber(name.toX500Name(), serialNumber);
	}

	void set(org.spongycastle.asn1.cms.IssuerAndSerialNumber ias) {
		this.name = new Name(ias.getName());
		this.serialNumber = ias.getSerialNumber().getValue();
	}

	public static IssuerAndSerialNumber of(org.spongycastle.asn1.cms.IssuerAndSerialNumber ias) {
		IssuerAndSerialNumber r = new IssuerAndSerialNumber();
		r.set(ias);
		return r;
	}

	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		encoder.add(toASN1());
	}

	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		try {
			set(org.spongycastle.asn1.cms.IssuerAndSerialNumber.getInstance(decoder.next()));
		} catch (IllegalArgumentException e) {
			throw new ASN1Exception(e);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof IssuerAndSerialNumber)) {
			return false;
		}
		IssuerAndSerialNumber other = (IssuerAndSerialNumber) o;
		return name != null && serialNumber != null && name.equals(other.name) && serialNumber.equals(other.serialNumber);
	}

	@Override
	public int hashCode() {
		return serialNumber == null ? 0 : serialNumber.hashCode();
	}

	@Override
	public String toString() {
		return name + " / " + serialNumber;
	}
}
