package com.lordara.xsafe.cert;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Integer;
import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.DERBitString;
import org.spongycastle.asn1.DEROctetString;
import org.spongycastle.asn1.DERSequence;
import org.spongycastle.asn1.DERSet;
import org.spongycastle.asn1.pkcs.Attribute;
import org.spongycastle.asn1.pkcs.EncryptedPrivateKeyInfo;
import org.spongycastle.asn1.pkcs.PrivateKeyInfo;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;
import org.spongycastle.asn1.x509.BasicConstraints;
import org.spongycastle.asn1.x509.CRLDistPoint;
import org.spongycastle.asn1.x509.DistributionPoint;
import org.spongycastle.asn1.x509.DistributionPointName;
import org.spongycastle.asn1.x509.Extension;
import org.spongycastle.asn1.x509.GeneralName;
import org.spongycastle.asn1.x509.GeneralNames;
import org.spongycastle.asn1.x509.KeyUsage;
import org.spongycastle.asn1.x509.PolicyInformation;
import org.spongycastle.cert.X509v3CertificateBuilder;
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter;
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Test material in the Korean PKI format: a CA, a user certificate with a certificate policy
 * (and optionally a CRL distribution point), and the user's private key encrypted with a
 * password by pbeWithSHA1AndSEED-CBC, written as signCert.der / signPri.key.
 */
public final class TestPki {

	public static final String POLICY_OID = "1.2.410.200005.1.1.4";
	static final String VID_RANDOM_OID = "1.2.410.200004.10.1.1.3";

	public final KeyPair caKeys;
	public final X509Certificate caCert;
	public final KeyPair userKeys;
	public final X509Certificate userCert;
	final byte[] vidRandom = new byte[20];

	public TestPki(String userCn, String crlUrl) throws Exception {
		new SecureRandom().nextBytes(vidRandom);
		KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
		kpg.initialize(2048);
		caKeys = kpg.generateKeyPair();
		userKeys = kpg.generateKeyPair();
		X500Name ca = new X500Name("C=KR,O=yessign,OU=AccreditedCA,CN=Test Root CA");
		long now = System.currentTimeMillis();
		JcaX509v3CertificateBuilder cab = new JcaX509v3CertificateBuilder(ca, BigInteger.ONE,
				new Date(now - 86400000L), new Date(now + 365 * 86400000L), ca, caKeys.getPublic());
		cab.addExtension(Extension.basicConstraints, true, new BasicConstraints(true));
		cab.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.keyCertSign | KeyUsage.cRLSign));
		caCert = new JcaX509CertificateConverter().getCertificate(
				cab.build(new JcaContentSignerBuilder("SHA256withRSA").build(caKeys.getPrivate())));

		X500Name user = new X500Name("C=KR,O=yessign,OU=personal4IB,OU=TESTBANK,CN=" + userCn);
		JcaX509v3CertificateBuilder ub = new JcaX509v3CertificateBuilder(caCert, BigInteger.valueOf(0x1234567),
				new Date(now - 86400000L), new Date(now + 365 * 86400000L), user, userKeys.getPublic());
		ub.addExtension(Extension.basicConstraints, false, new BasicConstraints(false));
		ub.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.digitalSignature | KeyUsage.nonRepudiation));
		ub.addExtension(Extension.certificatePolicies, false,
				new DERSequence(new PolicyInformation(new ASN1ObjectIdentifier(POLICY_OID))));
		if (crlUrl != null) {
			ub.addExtension(Extension.cRLDistributionPoints, false, new CRLDistPoint(new DistributionPoint[] {
					new DistributionPoint(new DistributionPointName(new GeneralNames(
							new GeneralName(GeneralName.uniformResourceIdentifier, crlUrl))), null, null)}));
		}
		userCert = new JcaX509CertificateConverter().getCertificate(
				ub.build(new JcaContentSignerBuilder("SHA256withRSA").build(caKeys.getPrivate())));
	}

	/** The user's PKCS#8 key with the VID random attribute, encrypted with the password. */
	byte[] encryptedUserKey(String password) throws Exception {
		PrivateKeyInfo plain = PrivateKeyInfo.getInstance(userKeys.getPrivate().getEncoded());
		PrivateKeyInfo withVid = new PrivateKeyInfo(plain.getPrivateKeyAlgorithm(), plain.parsePrivateKey(),
				new DERSet(new Attribute(new ASN1ObjectIdentifier(VID_RANDOM_OID), new DERSet(new DERBitString(vidRandom)))));
		byte[] salt = new byte[8];
		new SecureRandom().nextBytes(salt);
		int iterations = 2048;
		// pbeWithSHA1AndSEED-CBC: DK = SHA1^c(password || salt), key = DK[0..16], IV = SHA1(DK[16..20])[0..16]
		MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
		sha1.update(password.getBytes("UTF-8"));
		sha1.update(salt);
		byte[] dk = sha1.digest();
		for (int i = 1; i < iterations; i++) {
			dk = sha1.digest(dk);
		}
		byte[] iv = Arrays.copyOf(sha1.digest(Arrays.copyOfRange(dk, 16, 20)), 16);
		Cipher c = Cipher.getInstance("SEED/CBC/PKCS5Padding", new BouncyCastleProvider());
		c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(dk, 16), "SEED"), new IvParameterSpec(iv));
		byte[] encrypted = c.doFinal(withVid.getEncoded("DER"));
		ASN1EncodableVector params = new ASN1EncodableVector();
		params.add(new DEROctetString(salt));
		params.add(new ASN1Integer(iterations));
		return new EncryptedPrivateKeyInfo(new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.2.410.200004.1.15"),
				new DERSequence(params)), encrypted).getEncoded("DER");
	}

	/** Writes signCert.der and signPri.key into NPKI/yessign/USER/<dir> under the home folder. */
	File writeUserFolder(File home, String password) throws Exception {
		File dir = new File(home, "NPKI/yessign/USER/cn=" + userCertCn());
		dir.mkdirs();
		write(new File(dir, "signCert.der"), userCert.getEncoded());
		write(new File(dir, "signPri.key"), encryptedUserKey(password));
		return dir;
	}

	private String userCertCn() {
		return userCert.getSubjectX500Principal().getName().replaceAll("^CN=([^,]*).*$", "$1");
	}

	public static void write(File f, byte[] data) throws Exception {
		FileOutputStream out = new FileOutputStream(f);
		try {
			out.write(data);
		} finally {
			out.close();
		}
	}
}
