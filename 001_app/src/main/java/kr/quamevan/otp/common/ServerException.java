package kr.quamevan.otp.common;

/**
 * OTP 발급 서버가 오류 코드로 응답했을 때의 예외.
 */
public class ServerException extends Exception {
	private static final long serialVersionUID = 1L;

	private final int errorCode;

	public ServerException(int errorCode) {
		super("server error " + errorCode);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
