/*
 * Static helper that encrypts a string to Base64 ciphertext with a text key and decrypts it back.
 * Each method first calls setKey, which caches in mAes32Provider the first security provider that
 * passes its checks. setKey also stores key bytes made from the text padded or cut to KEY_LEN
 * characters. The cipher is then built from that provider with the shared ivBytes. Exceptions
 * inside each try are logged, and the method returns null.
 */
package kr.co.dorrivio.smartpay.common.aes;

import java.io.UnsupportedEncodingException;
import java.security.Provider;
import java.security.Security;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kr.co.dorrivio.smartpay.common.L;

import app.text.StringDecoder;

public class AES32
{
	private static final int	KEY_LEN				= 32;
	private static final String	PADDING_STRING;
	public static byte[] ivBytes;
	private static final String	TAG;
	private static byte[] key;
	private static Provider		mAes32Provider;

	static {
		TAG = StringDecoder.unscramble("", '\234', '\003');
		PADDING_STRING = StringDecoder.unscramble("", '>', '\0');
		{
			ivBytes = new byte[] {
					0, 0, 0, 0, 0, 0, 0, 0,
					0, 0, 0, 0, 0, 0, 0, 0
			};
			mAes32Provider = null;
		}
	}

	/**
	 * The Base64 decoding runs before the try block, so an exception from it, or from a null key
	 * in setKey, reaches the caller instead of producing null.
	 */
	public static String AES_Decrypt(String key, String text) {
		setKey(key);
		byte[] encryptedBytes = Base64Coder.decode(text);
		String decryptedText = null;
		try {
			javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(StringDecoder.decode("", '\311', '\310', '\001'), mAes32Provider);
			IvParameterSpec iv = new IvParameterSpec(ivBytes);
			SecretKeySpec skeySpec = new SecretKeySpec(AES32.key, StringDecoder.unscramble("", 'X', '\0'));
			// Mode 2 is Cipher.DECRYPT_MODE, and the key and IV must match the ones used to
			// encrypt.
			cipher.init(2, skeySpec, iv);
			decryptedText = new String(cipher.doFinal(encryptedBytes), StringDecoder.decode("", '\246', '\227', '\001'));
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return decryptedText;
	}

	public static String AES_Encrypt(String key, String plainText) {
		setKey(key);
		String enc = null;
		try {
			IvParameterSpec iv = new IvParameterSpec(ivBytes);
			SecretKeySpec skeySpec = new SecretKeySpec(AES32.key, StringDecoder.decode("", '\b', '!', '\000'));
			javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(StringDecoder.decode("", '\315', '\252', '\000'), mAes32Provider);
			cipher.init(1, skeySpec, iv);
			byte[] encrypted = cipher.doFinal(plainText.getBytes(StringDecoder.decode("", 'Z', 'C', '\001')));
			// The ciphertext bytes are Base64-encoded, so the result is text that AES_Decrypt
			// accepts.
			enc = new String(Base64Coder.encode(encrypted));
		} catch (Exception e) {
			L.p(StringDecoder.unscramble("", '\024', '\002'), e);
		}
		return enc;
	}

	private static void setKey(String key) {
		try {
			// Look up, once, a security provider whose services include the wanted algorithm
			if (mAes32Provider == null) {
				Provider[] providers = Security.getProviders();
				int i = 0;
				for (int n = providers.length; i < n; i++) {
					Provider p = providers[i];
					L.e(StringDecoder.decode("", '\314', '\025', '\000'), StringDecoder.decode("", 'L', 'n', '\001') + p.getName());
					L.e(StringDecoder.unscramble("", '\231', '\005'), StringDecoder.unscramble("", 'z', '\004') + p.getName());
					// Providers whose name contains one decoded string are skipped. Only a
					// provider whose name equals another decoded string is searched, and it is
					// chosen at the first of its services whose algorithm contains a third string.
					if (p.getName().indexOf(StringDecoder.unscramble("", '\365', '\002')) >= 0) {
						L.e(StringDecoder.decode("", '\357', 'g', '\002'), StringDecoder.unscramble("", '\036', '\001'));
						continue;
					}
					if (p.getName().equals(StringDecoder.unscramble("", '\316', '\001'))) {
						for (Provider.Service provider : p.getServices()) {
							L.p(StringDecoder.unscramble("", '#', '\003'), StringDecoder.unscramble("", 'U', '\002') + provider.getAlgorithm());
							if (provider.getAlgorithm().indexOf(StringDecoder.unscramble("", '\'', '\002')) >= 0) {
								mAes32Provider = p;
								break;
							}
						}
					}
					// The search stops at the first match. If nothing matches, the field stays
					// null and the search runs again on the next call.
					if (mAes32Provider != null) {
						break;
					}
				}
			}
			// Pad or cut the key to KEY_LEN characters
			if (key.length() < KEY_LEN) {
				StringBuffer sb = new StringBuffer();
				sb.append(key);
				// key.length() refers to the unchanged parameter, so a 20-character key gets 12
				// appends of the padding string.
				for (int i = 0; i < KEY_LEN - key.length(); i++) {
					sb.append(StringDecoder.decode("", 'g', '"', '\001'));
				}
				AES32.key = sb.toString().getBytes(StringDecoder.unscramble("", '\231', '\001'));
			} else {
				// A key of KEY_LEN characters or more keeps only its first KEY_LEN characters, so
				// a 40-character key loses its last 8.
				AES32.key = key.substring(0, KEY_LEN).getBytes(StringDecoder.unscramble("", '\r', '\004'));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			AES32.key = new byte[KEY_LEN];
		}
	}
}
