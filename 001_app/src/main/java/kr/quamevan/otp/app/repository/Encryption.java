package kr.quamevan.otp.app.repository;

/**
 * 발급 시 받은 OTP 비밀값(seed)과 네트워크 암호화용 예비 비밀값(iv)의 묶음.
 * 저장소에는 UPIN으로 암호화된 형태({@link Crypto})로만 남는다.
 */
public class Encryption {
	private final byte[] secret;
	private final byte[] reserveSecret;

	public Encryption(byte[] seed, byte[] iv) {
		this.secret = seed;
		this.reserveSecret = iv;
	}

	public byte[] getSecret() {
		return secret;
	}

	public byte[] getReserveSecret() {
		return reserveSecret;
	}
}
