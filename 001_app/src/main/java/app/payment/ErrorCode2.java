package app.payment;

/**
 * OTP 생성 알고리즘 (자체인증 OTP 저장소와 OTP 계산이 함께 쓴다).
 */
public enum ErrorCode2 {
	NO_ALGORITHM,
	SHA1,
	SHA256,
	SHA512
}
