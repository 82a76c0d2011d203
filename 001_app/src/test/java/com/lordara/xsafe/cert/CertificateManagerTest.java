package com.lordara.xsafe.cert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lordara.core.x509.x509CertificateInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CertificateManagerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String savedHome;
	private TestPki pki;
	private File userDir;

	@Before
	public void setUp() throws Exception {
		// The certificate folders are looked for under the user's home (NPKI/<CA>/USER/<name>).
		savedHome = System.getProperty("user.home");
		System.setProperty("user.home", tmp.getRoot().getAbsolutePath());
		pki = new TestPki("Hong Gildong()0001", null);
		userDir = pki.writeUserFolder(tmp.getRoot(), "pass1234!");
		CertificateManager.reloadCertificates();
	}

	@After
	public void tearDown() {
		System.setProperty("user.home", savedHome);
	}

	@Test
	public void findsTheCertificateInTheFoldersAndReadsItsDetails() throws Exception {
		CertificateManager manager = new CertificateManager();

		assertEquals(1, CertificateManager.CertStorage.size());
		CertInfo info = (CertInfo) CertificateManager.CertStorage.get(0);
		assertEquals(new File(userDir, "signCert.der").getAbsolutePath(), info.certPath);
		assertEquals(new File(userDir, "signPri.key").getAbsolutePath(), info.privKeyPath);
		assertEquals("Hong Gildong()0001", info.user);
		assertEquals("yessign", info.issuer);
		assertEquals("Personal Banking", info.type);

		String[] certAndKey = manager.getSeletedUserKey(0);
		assertEquals(info.certPath, certAndKey[0]);
		assertEquals(info.privKeyPath, certAndKey[1]);
		assertEquals(TestPki.POLICY_OID,
				x509CertificateInfo.getCertOID(x509CertificateInfo.loadCertificateFromFile(info.certPath)));
	}

	@Test
	public void checksThePasswordOfTheCertificatesKey() throws Exception {
		CertificateManager manager = new CertificateManager();

		assertTrue(manager.checkPassword(0, "pass1234!", KeyPadCipher.MODE_NONE));
		assertFalse(manager.checkPassword(0, "wrong-password", KeyPadCipher.MODE_NONE));
	}
}
