package kr.quamevan.otp.usim;

import kr.quamevan.otp.e2e.DeviceException;

/**
 * USIM OTP 처리 실패.
 */
public class UsimException extends DeviceException {
	private static final long serialVersionUID = 1L;

	public UsimException(String message) {
		super(message);
	}

	public UsimException(Throwable cause) {
		super(cause);
	}
}
