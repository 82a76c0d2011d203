package com.mideria.tam.sppa;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Create a SSL transport for use with the server.
 */
final class SecureTransportFactory {
	KeyStore keyStore = null;
	a.a.b.c transport = null;
	KeyManager[] keyManagers = null;
	a.a.b.d connection = null;
	TrustManagerFactory trustManagerFactory = null;
	SSLContext sslContext = null;
	SSLSocketFactory socketFactory = null;
/**
 * Create the trusted source for https connectivity.
 * Loads trusted certificates into a keystore and the client certificate into the key managers.
 */
	public SecureTransportFactory() {
		// If anything here fails, keyStore stays null, and TrustManagerFactory.init(null) below
		// falls back to the platform's default trusted certificates.
		try {
			// create a keystore to hold certificates
			final CertificateFactory cf = CertificateFactory.getInstance("X.509");

			// load the certificates
			final byte[] certbytes = CertificateResources.getCertificateBytes();

			final InputStream caInput = new ByteArrayInputStream(certbytes);
			Certificate ca;
			ca = cf.generateCertificate(caInput);
			caInput.close();
			Logger2.d("Certificate: "+((X509Certificate)ca).getSubjectDN()+".");

			// adding certificate to keystore location
			final String keyStoreType = KeyStore.getDefaultType();
			keyStore = KeyStore.getInstance(keyStoreType);
			// A KeyStore must be loaded before entries can be added; loading with null creates an
			// empty in-memory store.
			keyStore.load(null, null);
			keyStore.setCertificateEntry("ca", ca);
		} catch (final Exception e) {
			Logger2.logError("Error: Certificate creation failed, " + e);
		}

		// This step is independent of the first. On failure or empty data, keyManagers stays null
		// and the SSL context is built without these keys.
		try {
			// create client certificate from pfx
			final KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory
							.getDefaultAlgorithm());
			final KeyStore pfxKeyStore = KeyStore.getInstance("PKCS12");
			if (pfxKeyStore != null) {
				final byte[] pfxbytes = Base64.decode(CertificateResources.getPfxBase64(), Base64.DEFAULT);
				// Empty decoded data is skipped rather than handed to the PKCS12 loader.
				if (pfxbytes != null && pfxbytes.length > 0) {
					final InputStream pfxInput = new ByteArrayInputStream(pfxbytes);
					final String pfxPass = CertificateResources.getPfxPassword();
					pfxKeyStore.load(pfxInput, pfxPass.toCharArray());
					pfxInput.close();
					// build client certificate
					keyManagerFactory.init(pfxKeyStore, pfxPass.toCharArray());

					keyManagers = keyManagerFactory.getKeyManagers();
				}
			}
		} catch (final Exception e1) {
			Logger2.logError("Error: Pfx Certificate creation failed, " + e1);
		}

		// create ssl context
		try {
			// create a trust manager
			final String defaultAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
			trustManagerFactory = TrustManagerFactory.getInstance(defaultAlgorithm);
			trustManagerFactory.init(keyStore);

			// create ssl context
			sslContext = SSLContext.getInstance("TLS");
			// keyManagers may be null here; SSLContext accepts that and uses its default key
			// managers.
			sslContext.init(keyManagers, trustManagerFactory.getTrustManagers(), new SecureRandom());

			socketFactory = sslContext.getSocketFactory();

		} catch (final Exception e) {
			// On failure socketFactory stays null, and openSecureTransport passes that null on.
			Logger2.logError("Error: SSL context creation failed: " + e.getMessage());
		}
	}

	/**
	 * Creates a secure channel to the user specified host,
	 * using the socket factory built in the constructor.
	 *
	 * @return the connection
	 * @throws Exception
	 */
	public a.a.b.d openSecureTransport(final String host, final int port,
		final String path, final int timeout) throws Exception {
		// Errors are logged and rethrown to the caller.
		try {
			connection = new a.a.b.d(host, port, path, timeout);
			connection.g = false;
			transport = (a.a.b.c) connection.a();
			transport.a(socketFactory);
		} catch (final Exception e) {
			Logger2.logError("Error: getSecureTransport failed: " + e.getMessage());
			throw e;
		}
		return connection;
	}
}
