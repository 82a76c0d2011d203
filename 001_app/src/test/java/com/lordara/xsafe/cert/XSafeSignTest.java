package com.lordara.xsafe.cert;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lordara.core.exception.INICoreException;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.spongycastle.asn1.ASN1OctetString;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1Set;
import org.spongycastle.asn1.cms.Attribute;
import org.spongycastle.asn1.cms.CMSAttributes;
import org.spongycastle.asn1.cms.ContentInfo;
import org.spongycastle.asn1.cms.SignedData;
import org.spongycastle.asn1.cms.SignerInfo;

import java.io.File;
import java.security.MessageDigest;
import java.security.Signature;
import java.util.Base64;

/**
 * Signing as the payment screen does it: the certificate and key paths that the certificate
 * manager found, the password, the text; the result is Base64 PKCS#7 signed data.
 */
@RunWith(RobolectricTestRunner.class)
public class XSafeSignTest {

	private static final String PASSWORD = "pass1234!";
	private static final String TEXT = "cardId=1234&tranId=5678&amount=10000";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String savedHome;
	private TestPki pki;
	private String[] certAndKey;

	@Before
	public void setUp() throws Exception {
		savedHome = System.getProperty("user.home");
		System.setProperty("user.home", tmp.getRoot().getAbsolutePath());
		pki = new TestPki("Hong Gildong()0001", null);
		pki.writeUserFolder(tmp.getRoot(), PASSWORD);
		CertificateManager.reloadCertificates();
		certAndKey = new CertificateManager().getSeletedUserKey(0);
	}

	@After
	public void tearDown() {
		System.setProperty("user.home", savedHome);
	}

	// Checks the signed data with the JDK: the message digest attribute is the text's SHA-256 and
	// the signature over the signed attributes verifies with the certificate's public key.
	private SignerInfo verify(byte[] base64) throws Exception {
		ContentInfo ci = ContentInfo.getInstance(ASN1Primitive.fromByteArray(Base64.getDecoder().decode(base64)));
		SignedData sd = SignedData.getInstance(ci.getContent());
		assertArrayEquals(TEXT.getBytes("UTF-8"), ASN1OctetString.getInstance(sd.getEncapContentInfo().getContent()).getOctets());
		assertEquals(1, sd.getCertificates().size());
		assertArrayEquals(pki.userCert.getEncoded(), sd.getCertificates().getObjectAt(0).toASN1Primitive().getEncoded());
		SignerInfo si = SignerInfo.getInstance(sd.getSignerInfos().getObjectAt(0));
		ASN1Set signedAttrs = si.getAuthenticatedAttributes();
		byte[] digest = null;
		for (int i = 0; i < signedAttrs.size(); i++) {
			Attribute a = Attribute.getInstance(signedAttrs.getObjectAt(i));
			if (a.getAttrType().equals(CMSAttributes.messageDigest)) {
				digest = ASN1OctetString.getInstance(a.getAttrValues().getObjectAt(0)).getOctets();
			}
		}
		assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(TEXT.getBytes("UTF-8")), digest);
		Signature jdk = Signature.getInstance("SHA256withRSA");
		jdk.initVerify(pki.userCert.getPublicKey());
		jdk.update(signedAttrs.getEncoded("DER"));
		assertTrue(jdk.verify(si.getEncryptedDigest().getOctets()));
		return si;
	}

	@Test
	public void signsTheTextWithThePasswordProtectedKey() throws Exception {
		byte[] signed = XSafeSign.sign(certAndKey[0], certAndKey[1], PASSWORD, TEXT.getBytes("UTF-8"), "", true,
				KeyPadCipher.MODE_NONE);

		verify(signed);
	}

	@Test
	public void authSignAddsTheEncryptedVidRandomToTheSignature() throws Exception {
		byte[] signed = XSafeSign.authSign(certAndKey[0], certAndKey[1], PASSWORD, TEXT.getBytes("UTF-8"), "", true,
				KeyPadCipher.MODE_NONE);

		SignerInfo si = verify(signed);
		ASN1Set unsigned = si.getUnauthenticatedAttributes();
		assertNotNull(unsigned);
		byte[] carried = ASN1OctetString.getInstance(
				Attribute.getInstance(unsigned.getObjectAt(0)).getAttrValues().getObjectAt(0)).getOctets();
		// It is the key's VID random, encrypted under a key derived from the signing time.
		java.util.Date signingTime = null;
		for (int i = 0; i < si.getAuthenticatedAttributes().size(); i++) {
			Attribute a = Attribute.getInstance(si.getAuthenticatedAttributes().getObjectAt(i));
			if (a.getAttrType().equals(CMSAttributes.signingTime)) {
				signingTime = org.spongycastle.asn1.cms.Time.getInstance(a.getAttrValues().getObjectAt(0)).getDate();
			}
		}
		assertArrayEquals(pki.vidRandom,
				new com.lordara.core.wrapper.pkcs.pkcs7.PKCS7Manager().doCipherAttribute(carried, signingTime, 2));
	}

	@Test
	public void refusesAWrongPassword() throws Exception {
		try {
			XSafeSign.sign(certAndKey[0], certAndKey[1], "wrong-password", TEXT.getBytes("UTF-8"), "", true,
					KeyPadCipher.MODE_NONE);
			fail("signed with a wrong password");
		} catch (INICoreException e) {
			assertTrue(String.valueOf(e.getMessage()).contains("wrong password"));
		}
		try {
			XSafeSign.authSign(certAndKey[0], certAndKey[1], "wrong-password", TEXT.getBytes("UTF-8"), "", true,
					KeyPadCipher.MODE_NONE);
			fail("signed with a wrong password");
		} catch (INICoreException e) {
			assertTrue(String.valueOf(e.getMessage()).contains("wrong password"));
		}
	}
}
