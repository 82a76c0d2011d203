/*
 * Decrypts Base64 text with AES in ECB mode and PKCS5 padding under a caller-supplied key, and
 * returns the plaintext as a String.
 */
package com.mideria.tam.sppa;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts AES encrypted string using a known key, returns unencrypted string
 */

final class AesDecryptor
{
	static final String decryptAes(final byte[] aesKey, final String encryptedData)
	{
		Cipher cipher = null;
		// Stays empty when any of the caught cipher exceptions occurs, so callers get an empty
		// string instead of an exception for a wrong key or corrupt data.
		String decrypted = "";

		final SecretKeySpec secretKeySpec = new SecretKeySpec(aesKey, "AES");

		try {
			cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);

			final byte[] base64Data = Base64.decode(encryptedData, Base64.NO_WRAP);
			// doFinal strips the PKCS5 padding, and the bytes become text in the platform default
			// charset.
			decrypted = new String(cipher.doFinal(base64Data));
		} catch (final NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (final NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (final InvalidKeyException e) {
			e.printStackTrace();
		} catch (final IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (final BadPaddingException e) {
			e.printStackTrace();
		}
		return decrypted;
	}
}
