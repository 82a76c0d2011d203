package com.lordara.core.ocsp.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lordara.core.ocsp.BasicResponse;
import com.lordara.core.ocsp.OCSPException;
import com.lordara.core.ocsp.OCSPRequest;
import com.lordara.core.ocsp.OCSPResponse;
import com.lordara.core.ocsp.SingleResponse;
import com.lordara.xsafe.cert.TestPki;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.spongycastle.cert.X509CertificateHolder;
import org.spongycastle.cert.ocsp.BasicOCSPRespBuilder;
import org.spongycastle.cert.ocsp.CertificateStatus;
import org.spongycastle.cert.ocsp.OCSPReq;
import org.spongycastle.cert.ocsp.OCSPRespBuilder;
import org.spongycastle.cert.ocsp.Req;
import org.spongycastle.cert.ocsp.RespID;
import org.spongycastle.cert.ocsp.RevokedStatus;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;
import org.spongycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;

/**
 * OCSP checking: the library makes the request for a certificate and its issuer, sends it to a
 * loopback OCSP responder of the test (which answers from the CA's list of revoked serials) and
 * reads and verifies the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpOCSPRequestTest {

	private HttpServer server;
	private TestPki pki;
	private volatile BigInteger revokedSerial;
	private volatile int requests;

	private String host() throws Exception {
		Properties p = new Properties();
		InputStream in = getClass().getClassLoader().getResourceAsStream("pki-test.properties");
		p.load(in);
		in.close();
		return p.getProperty("pki.test.host");
	}

	@Before
	public void startResponder() throws Exception {
		pki = new TestPki("Hong Gildong()0001", null);
		server = HttpServer.create(new InetSocketAddress(host(), 0), 0);
		server.createContext("/ocsp", exchange -> {
			try {
				requests++;
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				InputStream in = exchange.getRequestBody();
				byte[] b = new byte[4096];
				int n;
				while ((n = in.read(b)) != -1) {
					body.write(b, 0, n);
				}
				OCSPReq req = new OCSPReq(body.toByteArray());
				X509CertificateHolder ca = new X509CertificateHolder(pki.caCert.getEncoded());
				BasicOCSPRespBuilder rb = new BasicOCSPRespBuilder(new RespID(ca.getSubject()));
				for (Req r : req.getRequestList()) {
					CertificateStatus status = r.getCertID().getSerialNumber().equals(revokedSerial)
							? new RevokedStatus(new Date(System.currentTimeMillis() - 60000L), 1) : CertificateStatus.GOOD;
					rb.addResponse(r.getCertID(), status);
				}
				byte[] resp = new OCSPRespBuilder().build(OCSPRespBuilder.SUCCESSFUL,
						rb.build(new JcaContentSignerBuilder("SHA256withRSA").build(pki.caKeys.getPrivate()),
								new X509CertificateHolder[] {ca}, new Date())).getEncoded();
				exchange.getResponseHeaders().add("Content-Type", "application/ocsp-response");
				exchange.sendResponseHeaders(200, resp.length);
				OutputStream out = exchange.getResponseBody();
				out.write(resp);
				out.close();
			} catch (Exception e) {
				exchange.sendResponseHeaders(500, -1);
				exchange.close();
			}
		});
		server.start();
	}

	@After
	public void stopResponder() {
		server.stop(0);
	}

	private SingleResponse query() throws Exception {
		OCSPRequest request = new OCSPRequest(pki.userCert, pki.caCert);
		HttpOCSPRequest http = new HttpOCSPRequest(
				"http://" + host() + ":" + server.getAddress().getPort() + "/ocsp", "10000");
		assertEquals(200, http.request(request));
		OCSPResponse response = http.getOCSPResponse();
		assertEquals(0, response.getStatus());
		BasicResponse basic = (BasicResponse) response.getResponse();
		basic.verify(pki.caCert.getPublicKey());
		Enumeration responses = basic.getResponses();
		assertTrue(responses.hasMoreElements());
		return (SingleResponse) responses.nextElement();
	}

	@Test
	public void asksTheResponderAndReadsAGoodStatus() throws Exception {
		revokedSerial = null;

		SingleResponse status = query();

		assertTrue(status.isStatusGood());
		assertEquals(1, requests);
	}

	@Test
	public void readsARevokedStatusAndRefusesAResponseOfAnotherSigner() throws Exception {
		revokedSerial = pki.userCert.getSerialNumber();
		SingleResponse status = query();
		assertTrue(status.isStatusRevoked());
		assertEquals(1, status.getRevocationReason());

		OCSPRequest request = new OCSPRequest(pki.userCert, pki.caCert);
		HttpOCSPRequest http = new HttpOCSPRequest(
				"http://" + host() + ":" + server.getAddress().getPort() + "/ocsp", "10000");
		http.request(request);
		BasicResponse basic = (BasicResponse) http.getOCSPResponse().getResponse();
		try {
			basic.verify(pki.userCert.getPublicKey());
			fail("a response was accepted with another key");
		} catch (OCSPException expected) {
		}
	}
}
