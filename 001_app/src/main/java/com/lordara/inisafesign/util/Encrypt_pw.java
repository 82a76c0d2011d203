package com.lordara.inisafesign.util;

import com.lordara.core.util.Base64Util;
import com.lordara.provider.crypto.LordaraProvider;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the private key password kept encrypted in the signing module's properties
 * (inisafesign.pkcs7.serverPrivateKeyPasswordEnc=true): Base64 of SEED-CBC/PKCS5 ciphertext under
 * a key derived (SHA-256) from the passphrase in the system property "inisafesign.pw.passphrase".
 */
public class Encrypt_pw {

	public static final String PASSPHRASE_PROPERTY = "inisafesign.pw.passphrase";

	public Encrypt_pw() {
	}

	public byte[] decrypt(byte[] encrypted) throws Exception {
		String passphrase = System.getProperty(PASSPHRASE_PROPERTY);
		if (passphrase == null) {
			throw new IllegalStateException("no passphrase set in " + PASSPHRASE_PROPERTY);
		}
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(passphrase.getBytes("UTF-8"));
		LordaraProvider.addAsProvider();
		Cipher c = Cipher.getInstance("SEED/CBC/PKCS5Padding", LordaraProvider.NAME);
		c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOfRange(digest, 0, 16), "SEED"),
				new IvParameterSpec(Arrays.copyOfRange(digest, 16, 32)));
		return c.doFinal(Base64Util.decode(encrypted));
	}
}
