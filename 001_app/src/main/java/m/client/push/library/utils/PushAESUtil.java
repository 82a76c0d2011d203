package m.client.push.library.utils;

import android.content.Context;
import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for the push library's stored keys and values. The 16-character key is taken from the
 * app's package name; the same text always encrypts to the same result, so encrypted keys can be
 * looked up.
 */
public class PushAESUtil {

	private static PushAESUtil instance;

	private final String key;

	private PushAESUtil(String key) {
		this.key = key;
	}

	public static synchronized PushAESUtil getInstance(Context context) {
		if (instance == null) {
			instance = new PushAESUtil(makeKey(context.getApplicationContext().getPackageName()));
		}
		return instance;
	}

	private static String makeKey(String seed) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < 8; i++) {
				sb.append(String.format("%02x", digest[i]));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private Cipher cipher(int mode) throws Exception {
		byte[] k = key.getBytes("UTF-8");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(k, "AES"), new IvParameterSpec(k));
		return cipher;
	}

	public String encrypt(String plain) throws Exception {
		return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
	}

	public String decrypt(String encrypted) throws Exception {
		return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), "UTF-8");
	}

	/** The key, encrypted with itself. */
	public String getkey() throws Exception {
		return encrypt(key);
	}
}
