package app.payment;

import app.text.StringDecoder;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class AesCipher2 {

	public static String secret = ")+-/1357913579;=?AC;=?ACEGIKMEGI";
	public static String iv;
	static {
		secret = StringDecoder.decode(secret, '\u00b7', '@', '\002');
		iv = "";
	}
	private static volatile AesCipher2 instance;

	private AesCipher2() {
		iv = StringDecoder.transformInterned("", ' ', '\u0005').substring(0, 16);
	}

	public static String encrypt(String plainText)
			throws UnsupportedEncodingException, NoSuchAlgorithmException,
			NoSuchPaddingException, InvalidKeyException,
			InvalidAlgorithmParameterException, IllegalBlockSizeException,
			BadPaddingException {
		byte[] keyData = StringDecoder.decode("", ')', '*', '\0')
				.getBytes();
		SecretKey ks = new SecretKeySpec(keyData, StringDecoder.transformInterned("", '\u00f4', '\0'));

		Cipher c = Cipher.getInstance(StringDecoder.decode("", '\u00bc', 'M', '\u0001'));
		c.init(1, ks, new IvParameterSpec(iv.getBytes()));

		byte[] encrypted = c.doFinal(plainText
				.getBytes(StringDecoder.transformInterned("", 'A', '\0')));

		return new String(Base64.encodeBase64(encrypted));
	}

	public static String decrypt(String encrypted)
			throws UnsupportedEncodingException, NoSuchAlgorithmException,
			NoSuchPaddingException, InvalidKeyException,
			InvalidAlgorithmParameterException, IllegalBlockSizeException,
			BadPaddingException {
		String key3 = StringDecoder.transformInterned(
				"EGIKMOQSUMOQSUWY[]_WY[]_acegiace", '\u00b0', '\u0004');
		byte[] keyData = key3.getBytes();
		SecretKey ks = new SecretKeySpec(keyData, StringDecoder.decode("", ';', '+', '\003'));

		Cipher c = Cipher.getInstance(StringDecoder.decode("", '\021', '8', '\001'));
		c.init(2, ks,
				new IvParameterSpec(iv.getBytes(StringDecoder.transformInterned("", '\u0081', '\003'))));

		byte[] byteStr = Base64.decodeBase64(encrypted.getBytes());

		return new String(c.doFinal(byteStr), StringDecoder.decode("", '\311', 'K', '\002'));
	}

	public static AesCipher2 getInstance() {
		if (instance == null) {
			synchronized (AesCipher2.class) {
				if (instance == null)
					instance = new AesCipher2();
			}
		}
		return instance;
	}
}
