package com.lordara.core.x509;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lordara.core.exception.INICoreException;
import com.lordara.xsafe.cert.TestPki;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Certificate path validation with CRL checking: the user certificate's CRL distribution point
 * is a loopback HTTP server of the test, which serves the CA's CRL.
 */
@RunWith(RobolectricTestRunner.class)
public class x509CertificateInfoTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private HttpServer server;
	private volatile byte[] crl;
	private final AtomicInteger fetches = new AtomicInteger();

	private String host() throws Exception {
		Properties p = new Properties();
		InputStream in = getClass().getClassLoader().getResourceAsStream("pki-test.properties");
		p.load(in);
		in.close();
		return p.getProperty("pki.test.host");
	}

	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress(host(), 0), 0);
		server.createContext("/ca.crl", exchange -> {
			fetches.incrementAndGet();
			exchange.getResponseHeaders().add("Content-Type", "application/pkix-crl");
			exchange.sendResponseHeaders(200, crl.length);
			OutputStream out = exchange.getResponseBody();
			out.write(crl);
			out.close();
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private String crlUrl() throws Exception {
		return "http://" + host() + ":" + server.getAddress().getPort() + "/ca.crl";
	}

	// A cpv properties file whose "test" configuration trusts the CA and checks CRLs.
	private String cpvProperties(TestPki pki) throws Exception {
		File ca = tmp.newFile("ca.der");
		TestPki.write(ca, pki.caCert.getEncoded());
		File store = tmp.newFile("crlstore.properties");
		Properties s = new Properties();
		s.setProperty("crl.store.path", tmp.newFolder("crl").getAbsolutePath());
		write(store, s);
		Properties p = new Properties();
		p.setProperty("test.trustAnchors", ca.getAbsolutePath());
		p.setProperty("test.certStatus", "CRL");
		p.setProperty("test.crlStoreConfig", store.getAbsolutePath());
		File f = tmp.newFile("cpv.properties");
		write(f, p);
		return f.getAbsolutePath();
	}

	private static void write(File f, Properties p) throws Exception {
		OutputStream out = new FileOutputStream(f);
		p.store(out, null);
		out.close();
	}

	@Test
	public void validatesThePathAndChecksTheCrlFromTheDistributionPoint() throws Exception {
		TestPki pki = new TestPki("Hong Gildong()0001", crlUrl());
		crl = pki.crl(false).getEncoded();

		assertTrue(x509CertificateInfo.validate(pki.userCert, cpvProperties(pki), "test"));
		assertTrue(fetches.get() >= 1);
	}

	@Test
	public void refusesARevokedCertificateAndOneOfAnotherCa() throws Exception {
		TestPki pki = new TestPki("Kim Cheolsu()0002", crlUrl());
		crl = pki.crl(true).getEncoded();
		String config = cpvProperties(pki);
		try {
			x509CertificateInfo.validate(pki.userCert, config, "test");
			fail("a revoked certificate was accepted");
		} catch (INICoreException e) {
			assertTrue(String.valueOf(e.getMessage()).contains("revoked"));
		}

		TestPki other = new TestPki("Lee Younghee()0003", crlUrl());
		try {
			x509CertificateInfo.validate(other.userCert, config, "test");
			fail("a certificate of an untrusted CA was accepted");
		} catch (INICoreException e) {
			assertFalse(String.valueOf(e.getMessage()).contains("revoked"));
		}
	}
}
