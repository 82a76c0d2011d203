package kr.quamevan.otp.tz.exception;

import kr.quamevan.otp.e2e.DeviceException;
import kr.quamevan.otp.tz.result.TzResult;

/**
 * TZ 처리 실패. 실패 원인은 {@link TzResult}로 전달한다.
 */
public class TzException extends DeviceException {
	private static final long serialVersionUID = 1L;

	private final TzResult tzResult;

	public TzException(TzResult tzResult) {
		super(String.valueOf(tzResult));
		this.tzResult = tzResult;
	}

	public TzException(TzResult tzResult, String message) {
		super(tzResult + ": " + message);
		this.tzResult = tzResult;
	}

	public TzException(TzResult tzResult, Throwable cause) {
		super(String.valueOf(tzResult), cause);
		this.tzResult = tzResult;
	}

	public TzResult getTzResult() {
		return tzResult;
	}
}
