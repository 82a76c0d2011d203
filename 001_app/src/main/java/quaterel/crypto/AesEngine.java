package quaterel.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding over text keys: a key text becomes the first 16 bytes of its SHA-256.
 * The one-key forms use a zero IV; {@link #encryptWithKeys} takes its IV from the second key text
 * the same way. Cipher text is Base64 (or hex for {@link #encryptHex}).
 */
public final class AesEngine {

	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

	private AesEngine() {
	}

	public static String encrypt(String key, String clear) throws GeneralSecurityException {
		byte[] out = cipher(Cipher.ENCRYPT_MODE, key, null).doFinal(clear.getBytes(StandardCharsets.UTF_8));
		return Base64.encodeToString(out, Base64.NO_WRAP);
	}

	public static String decrypt(String key, String input) throws GeneralSecurityException {
		byte[] out = cipher(Cipher.DECRYPT_MODE, key, null).doFinal(Base64.decode(input, Base64.NO_WRAP));
		return new String(out, StandardCharsets.UTF_8);
	}

	public static String encryptHex(String key, String clear) throws GeneralSecurityException {
		byte[] out = cipher(Cipher.ENCRYPT_MODE, key, null).doFinal(clear.getBytes(StandardCharsets.UTF_8));
		StringBuilder sb = new StringBuilder(out.length * 2);
		for (byte b : out) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	public static String encryptWithKeys(String key1, String key2, String clear) throws GeneralSecurityException {
		byte[] out = cipher(Cipher.ENCRYPT_MODE, key1, key2).doFinal(clear.getBytes(StandardCharsets.UTF_8));
		return Base64.encodeToString(out, Base64.NO_WRAP);
	}

	private static Cipher cipher(int mode, String key, String ivKey) throws GeneralSecurityException {
		byte[] iv = ivKey == null ? new byte[16] : keyBytes(ivKey);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(mode, new SecretKeySpec(keyBytes(key), "AES"), new IvParameterSpec(iv));
		return cipher;
	}

	private static byte[] keyBytes(String text) throws GeneralSecurityException {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
		byte[] out = new byte[16];
		System.arraycopy(digest, 0, out, 0, out.length);
		return out;
	}
}
