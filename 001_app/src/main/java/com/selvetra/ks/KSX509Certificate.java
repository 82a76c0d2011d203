package com.selvetra.ks;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.x509.AuthorityKeyIdentifier;
import org.spongycastle.asn1.x509.Certificate;
import org.spongycastle.asn1.x509.CertificatePolicies;
import org.spongycastle.asn1.x509.Extension;
import org.spongycastle.asn1.x509.Extensions;
import org.spongycastle.asn1.x509.PolicyInformation;
import org.spongycastle.asn1.x509.Time;

/**
 * A DER X.509 certificate read into the values the key store uses. Times are the certificate's
 * own text in yyMMddHHmmssZ form.
 */
public class KSX509Certificate {

	/** A value of the certificate as its bytes. */
	public static class KSValue {
		private final byte[] value;

		KSValue(byte[] value) {
			this.value = value;
		}

		public byte[] getValue() {
			return value;
		}
	}

	public static class KSPolicyExtension {
		/** The encoded OID of the first certificate policy. */
		public byte[] policyOidBytes;
	}

	public static class KSExtensions {
		/** null when the certificate names no policy. */
		public KSPolicyExtension policyExtension;
		public byte[] signatureBytes;
	}

	protected int version;
	protected byte[] serialBytes;
	protected BigInteger serialNumber;
	protected byte[] notBeforeBytes;
	protected byte[] notAfterBytes;
	protected byte[] publicKeyBytes;
	protected byte[] issuerKeyBytes;
	protected String signatureAlgorithm;
	protected byte[] tbsBytes;
	protected KSExtensions extensions = new KSExtensions();
	protected KSDistinguishedName subject;
	protected KSDistinguishedName issuer;
	public KSValue issuerOrganization;

	public KSX509Certificate() {
	}

	public KSX509Certificate(byte[] der) throws KSException {
		try {
			Certificate cert = Certificate.getInstance(der);
			version = cert.getVersionNumber();
			serialNumber = cert.getSerialNumber().getValue();
			serialBytes = serialNumber.toByteArray();
			notBeforeBytes = timeText(cert.getStartDate());
			notAfterBytes = timeText(cert.getEndDate());
			publicKeyBytes = cert.getSubjectPublicKeyInfo().getPublicKeyData().getBytes();
			signatureAlgorithm = algorithmName(cert.getSignatureAlgorithm().getAlgorithm());
			tbsBytes = cert.getTBSCertificate().getEncoded("DER");
			subject = new KSDistinguishedName(cert.getSubject());
			issuer = new KSDistinguishedName(cert.getIssuer());
			issuerOrganization = new KSValue(issuer.organization);
			extensions.signatureBytes = cert.getSignature().getBytes();
			Extensions ext = cert.getTBSCertificate().getExtensions();
			if (ext != null) {
				CertificatePolicies policies = CertificatePolicies.fromExtensions(ext);
				if (policies != null && policies.getPolicyInformation().length > 0) {
					PolicyInformation first = policies.getPolicyInformation()[0];
					extensions.policyExtension = new KSPolicyExtension();
					byte[] oid = first.getPolicyIdentifier().getEncoded("DER");
					extensions.policyExtension.policyOidBytes = java.util.Arrays.copyOfRange(oid, 2, oid.length);
				}
				AuthorityKeyIdentifier aki = AuthorityKeyIdentifier.fromExtensions(ext);
				if (aki != null) {
					issuerKeyBytes = aki.getKeyIdentifier();
				}
			}
		} catch (Exception e) {
			throw new KSException("Error : not a certificate " + e);
		}
	}

	/** Issued by a government CA (o is one of the government organisations). */
	public boolean isGpkiCert() {
		String o = new String(issuer.organization, StandardCharsets.UTF_8);
		return "Government of Korea".equals(o) || "Republic of Korea".equals(o) || "Public of Korea".equals(o)
				|| "Private of Korea".equals(o);
	}

	/** The issuer's organisation, which names the CA folder of the store. */
	public byte[] getIssuerOrg() {
		return issuer.organization;
	}

	/** File name of a government certificate: its subject cn. */
	public byte[] getGpkiFileName() {
		return subject.commonName;
	}

	/** The user folder of the certificate: its subject DN, cn first, as the store names it. */
	public String getUserDirName() {
		StringBuilder sb = new StringBuilder("cn=").append(new String(subject.commonName, StandardCharsets.UTF_8));
		for (int i = subject.ouCount - 1; i >= 0; i--) {
			sb.append(",ou=").append(new String(subject.ouNames[i], StandardCharsets.UTF_8));
		}
		sb.append(",o=").append(new String(subject.organization, StandardCharsets.UTF_8));
		sb.append(",c=").append(new String(subject.country, StandardCharsets.UTF_8));
		return sb.toString();
	}

	private static byte[] timeText(Time time) {
		java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyMMddHHmmss'Z'", java.util.Locale.US);
		format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
		return format.format(time.getDate()).getBytes(StandardCharsets.US_ASCII);
	}

	private static String algorithmName(ASN1ObjectIdentifier oid) {
		String id = oid.getId();
		if (id.equals("1.2.840.113549.1.1.5")) {
			return "sha1RSA";
		}
		if (id.equals("1.2.840.113549.1.1.11")) {
			return "sha256RSA";
		}
		if (id.equals("1.2.840.113549.1.1.12")) {
			return "sha384RSA";
		}
		if (id.equals("1.2.840.113549.1.1.13")) {
			return "sha512RSA";
		}
		return id;
	}
}
