package kr.quamevan.otp.e2e;

/**
 * OTP 장치(앱, TZ, USIM) 처리 중 발생한 예외의 공통 상위 클래스.
 */
public class DeviceException extends Exception {
	private static final long serialVersionUID = 1L;

	public DeviceException() {
		super();
	}

	public DeviceException(String message) {
		super(message);
	}

	public DeviceException(Throwable cause) {
		super(cause);
	}

	public DeviceException(String message, Throwable cause) {
		super(message, cause);
	}
}
