package kr.quamevan.otp.app;

/**
 * OTP 자체인증(앱) 처리 오류 코드.
 */
public enum AppError {
	NOT_REGISTERED_SERIAL(1001, "등록되지 않은 시리얼입니다."),
	UPIN_INCORRECT(1002, "사용자 PIN이 일치하지 않습니다."),
	UPIN_TRY_EXCESS(1003, "사용자 PIN 입력 횟수를 초과하였습니다."),
	OPIN_VERIFY_FAIL(1004, "OTP PIN이 일치하지 않습니다."),
	OPIN_TRY_EXCESS(1005, "OTP PIN 입력 횟수를 초과하였습니다."),
	NETWORK_DECRYPT_FAIL(1006, "네트워크 암호화에 실패하였습니다."),
	E2E_SECRET_DECRYPT_FAIL(1007, "발급 비밀값 복호화에 실패하였습니다."),
	E2E_CRYPTOGRAM_VERIFY_FAIL(1008, "발급 서버 검증값이 일치하지 않습니다.");

	private final int code;
	private final String message;

	AppError(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
