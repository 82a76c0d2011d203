package kr.quamevan.otp.app.repository;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import kr.quamevan.otp.app.AppError;
import kr.quamevan.otp.app.AppException;

/**
 * {@link Encryption}을 UPIN에서 유도한 키로 암호화/복호화한다.
 * 암호문 형식: salt(16) | nonce(12) | AES-GCM(len(secret) | secret | reserveSecret).
 * 틀린 UPIN은 인증 태그 검증에서 걸러져 {@link AppError#UPIN_INCORRECT}가 된다.
 */
public class Crypto {
	private static final int SALT_LENGTH = 16;
	private static final int NONCE_LENGTH = 12;
	private static final int ITERATIONS = 10000;

	public static byte[] encrypt(String upin, Encryption encryption) throws AppException {
		byte[] secret = encryption.getSecret() == null ? new byte[0] : encryption.getSecret();
		byte[] reserve = encryption.getReserveSecret() == null ? new byte[0] : encryption.getReserveSecret();
		ByteBuffer plain = ByteBuffer.allocate(4 + secret.length + reserve.length);
		plain.putInt(secret.length).put(secret).put(reserve);

		SecureRandom random = new SecureRandom();
		byte[] salt = new byte[SALT_LENGTH];
		byte[] nonce = new byte[NONCE_LENGTH];
		random.nextBytes(salt);
		random.nextBytes(nonce);
		try {
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, key(upin, salt), new GCMParameterSpec(128, nonce));
			byte[] body = cipher.doFinal(plain.array());
			return ByteBuffer.allocate(SALT_LENGTH + NONCE_LENGTH + body.length)
					.put(salt).put(nonce).put(body).array();
		} catch (GeneralSecurityException e) {
			throw new AppException(AppError.E2E_SECRET_DECRYPT_FAIL, e);
		}
	}

	public static Encryption decrypt(String upin, byte[] data) throws AppException {
		if (data == null || data.length < SALT_LENGTH + NONCE_LENGTH) {
			throw new AppException(AppError.UPIN_INCORRECT);
		}
		ByteBuffer in = ByteBuffer.wrap(data);
		byte[] salt = new byte[SALT_LENGTH];
		byte[] nonce = new byte[NONCE_LENGTH];
		in.get(salt).get(nonce);
		byte[] body = new byte[in.remaining()];
		in.get(body);
		try {
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(Cipher.DECRYPT_MODE, key(upin, salt), new GCMParameterSpec(128, nonce));
			ByteBuffer plain = ByteBuffer.wrap(cipher.doFinal(body));
			byte[] secret = new byte[plain.getInt()];
			plain.get(secret);
			byte[] reserve = new byte[plain.remaining()];
			plain.get(reserve);
			return new Encryption(secret, reserve);
		} catch (GeneralSecurityException e) {
			throw new AppException(AppError.UPIN_INCORRECT, e);
		}
	}

	private static SecretKeySpec key(String upin, byte[] salt) throws GeneralSecurityException {
		SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
		byte[] key = factory.generateSecret(new PBEKeySpec(upin.toCharArray(), salt, ITERATIONS, 256)).getEncoded();
		return new SecretKeySpec(key, "AES");
	}

	private Crypto() { }
}
