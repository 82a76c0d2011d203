package com.lordara.pki.pkcs12;

import com.lordara.provider.crypto.LordaraProvider;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * A PKCS#12 file of key pairs (private key with its certificate).
 */
public class PKCS12 {

	private final Map<String, CertificateAndPrivateKey> pairs = new LinkedHashMap<String, CertificateAndPrivateKey>();

	public PKCS12() {
	}

	/**
	 * Reads the key pairs from the PKCS#12 data.
	 * @return false when the data can't be read with the password
	 */
	public boolean load(char[] password, InputStream in) {
		try {
			LordaraProvider.addAsProvider();
			KeyStore ks = KeyStore.getInstance("PKCS12", LordaraProvider.NAME);
			ks.load(in, password);
			pairs.clear();
			for (Enumeration<String> e = ks.aliases(); e.hasMoreElements();) {
				String alias = e.nextElement();
				if (ks.isKeyEntry(alias)) {
					Key key = ks.getKey(alias, password);
					if (key instanceof PrivateKey) {
						pairs.put(alias, new CertificateAndPrivateKey(ks.getCertificate(alias), (PrivateKey) key));
					}
				}
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** The key pairs, as {@link CertificateAndPrivateKey}. */
	public Enumeration getKeyPairs() {
		return new Vector<CertificateAndPrivateKey>(pairs.values()).elements();
	}

	public void addKeyPair(String alias, PrivateKey key, Certificate cert) {
		pairs.put(alias, new CertificateAndPrivateKey(cert, key));
	}

	/** Writes the key pairs as PKCS#12 data protected by the password. */
	public void store(char[] password, OutputStream out) throws Exception {
		LordaraProvider.addAsProvider();
		KeyStore ks = KeyStore.getInstance("PKCS12", LordaraProvider.NAME);
		ks.load(null, null);
		for (Map.Entry<String, CertificateAndPrivateKey> e : pairs.entrySet()) {
			ks.setKeyEntry(e.getKey(), e.getValue().getPrivateKey(), password,
					new Certificate[] {e.getValue().getCertificate()});
		}
		ks.store(out, password);
	}
}
