package com.lordara.core.util;

import com.lordara.provider.crypto.LordaraProvider;

import org.spongycastle.openssl.PEMEncryptedKeyPair;
import org.spongycastle.openssl.PEMKeyPair;
import org.spongycastle.openssl.PEMParser;
import org.spongycastle.openssl.jcajce.JcaPEMKeyConverter;
import org.spongycastle.openssl.jcajce.JceOpenSSLPKCS8DecryptorProviderBuilder;
import org.spongycastle.openssl.jcajce.JcePEMDecryptorProviderBuilder;
import org.spongycastle.pkcs.PKCS8EncryptedPrivateKeyInfo;

import java.io.StringReader;
import java.security.PrivateKey;

import javax.crypto.spec.PBEKeySpec;

/**
 * Private keys in OpenSSL's PEM forms: traditional encrypted ("Proc-Type: 4,ENCRYPTED") or
 * PKCS#8 encrypted ("ENCRYPTED PRIVATE KEY").
 */
public class OpenSSLPEM {

	/** Decrypts the PEM private key text with the password. */
	public static PrivateKey getDecryptedPrivateKey(String pem, PBEKeySpec password) throws Exception {
		LordaraProvider.addAsProvider();
		PEMParser parser = new PEMParser(new StringReader(pem));
		try {
			Object o = parser.readObject();
			JcaPEMKeyConverter converter = new JcaPEMKeyConverter();
			if (o instanceof PEMEncryptedKeyPair) {
				PEMKeyPair kp = ((PEMEncryptedKeyPair) o).decryptKeyPair(
						new JcePEMDecryptorProviderBuilder().setProvider(LordaraProvider.NAME).build(password.getPassword()));
				return converter.getPrivateKey(kp.getPrivateKeyInfo());
			}
			if (o instanceof PKCS8EncryptedPrivateKeyInfo) {
				return converter.getPrivateKey(((PKCS8EncryptedPrivateKeyInfo) o).decryptPrivateKeyInfo(
						new JceOpenSSLPKCS8DecryptorProviderBuilder().setProvider(LordaraProvider.NAME).build(password.getPassword())));
			}
			if (o instanceof PEMKeyPair) {
				return converter.getPrivateKey(((PEMKeyPair) o).getPrivateKeyInfo());
			}
			throw new IllegalArgumentException("no private key in the PEM text");
		} finally {
			parser.close();
		}
	}
}
