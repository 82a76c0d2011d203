package com.lordara.x509;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.useful.Name;
import com.lordara.x509.extensions.SubjectAltName;

import org.spongycastle.asn1.x500.X500Name;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Set;

/**
 * An X.509 certificate of the library: its subject and issuer are {@link Name}s and its
 * extensions can be read as the library's extension classes.
 */
public class X509CertImpl extends X509Certificate {

	private final X509Certificate cert;
	private String subjectDN;
	private String issuerDN;
	private Date notBefore;
	private Date notAfter;
	private BigInteger serialNumber;

	/** From the DER encoding. */
	public X509CertImpl(byte[] encoded) throws CertificateException {
		this.cert = (X509Certificate) CertificateFactory.getInstance("X.509")
				.generateCertificate(new ByteArrayInputStream(encoded));
	}

	/** The extension's value (an OCTET STRING holding the DER value), or null. */
	public byte[] getExtensionValue(ASN1OID oid) {
		return cert.getExtensionValue(oid.getName());
	}

	/** The subjectAltName extension, or null when the certificate has none. */
	public SubjectAltName getSubjectAltName() throws ASN1Exception {
		byte[] value = cert.getExtensionValue("2.5.29.17");
		return value == null ? null : new SubjectAltName(value);
	}

	public void setSubjectDN(String subjectDN) {
		this.subjectDN = subjectDN;
	}

	public void setIssuerDN(String issuerDN) {
		this.issuerDN = issuerDN;
	}

	public void setNotBefore(Date notBefore) {
		this.notBefore = notBefore;
	}

	public void setNotAfter(Date notAfter) {
		this.notAfter = notAfter;
	}

	public void setSerialNumber(BigInteger serialNumber) {
		this.serialNumber = serialNumber;
	}

	@Override
	public void checkValidity() throws CertificateExpiredException, CertificateNotYetValidException {
		cert.checkValidity();
	}

	@Override
	public void checkValidity(Date date) throws CertificateExpiredException, CertificateNotYetValidException {
		cert.checkValidity(date);
	}

	@Override
	public int getVersion() {
		return cert.getVersion();
	}

	@Override
	public BigInteger getSerialNumber() {
		return serialNumber != null ? serialNumber : cert.getSerialNumber();
	}

	@Override
	public Principal getIssuerDN() {
		return issuerDN != null ? new Name(issuerDN) : new Name(X500Name.getInstance(cert.getIssuerX500Principal().getEncoded()));
	}

	@Override
	public Principal getSubjectDN() {
		return subjectDN != null ? new Name(subjectDN) : new Name(X500Name.getInstance(cert.getSubjectX500Principal().getEncoded()));
	}

	@Override
	public Date getNotBefore() {
		return notBefore != null ? notBefore : cert.getNotBefore();
	}

	@Override
	public Date getNotAfter() {
		return notAfter != null ? notAfter : cert.getNotAfter();
	}

	@Override
	public byte[] getTBSCertificate() throws java.security.cert.CertificateEncodingException {
		return cert.getTBSCertificate();
	}

	@Override
	public byte[] getSignature() {
		return cert.getSignature();
	}

	@Override
	public String getSigAlgName() {
		return cert.getSigAlgName();
	}

	@Override
	public String getSigAlgOID() {
		return cert.getSigAlgOID();
	}

	@Override
	public byte[] getSigAlgParams() {
		return cert.getSigAlgParams();
	}

	@Override
	public boolean[] getIssuerUniqueID() {
		return cert.getIssuerUniqueID();
	}

	@Override
	public boolean[] getSubjectUniqueID() {
		return cert.getSubjectUniqueID();
	}

	@Override
	public boolean[] getKeyUsage() {
		return cert.getKeyUsage();
	}

	@Override
	public int getBasicConstraints() {
		return cert.getBasicConstraints();
	}

	@Override
	public byte[] getEncoded() throws CertificateEncodingException {
		return cert.getEncoded();
	}

	@Override
	public void verify(PublicKey key) throws CertificateException, NoSuchAlgorithmException, InvalidKeyException,
			NoSuchProviderException, SignatureException {
		cert.verify(key);
	}

	@Override
	public void verify(PublicKey key, String sigProvider) throws CertificateException, NoSuchAlgorithmException,
			InvalidKeyException, NoSuchProviderException, SignatureException {
		cert.verify(key, sigProvider);
	}

	@Override
	public String toString() {
		return cert.toString();
	}

	@Override
	public PublicKey getPublicKey() {
		return cert.getPublicKey();
	}

	@Override
	public boolean hasUnsupportedCriticalExtension() {
		return cert.hasUnsupportedCriticalExtension();
	}

	@Override
	public Set<String> getCriticalExtensionOIDs() {
		return cert.getCriticalExtensionOIDs();
	}

	@Override
	public Set<String> getNonCriticalExtensionOIDs() {
		return cert.getNonCriticalExtensionOIDs();
	}

	@Override
	public byte[] getExtensionValue(String oid) {
		return cert.getExtensionValue(oid);
	}
}
