package app.payment;

import kr.quamevan.otp.tz.result.TzResult;

/**
 * Maps TzResult ordinals to case labels: OK to 1 and DEVICE_NOT_SUPPORTED to 2; all others stay 0.
 */
public class TzResultOrdinalMap {
	public static final int[] TZ_RESULT_CASES;

	static {
		TZ_RESULT_CASES = new int[TzResult.values().length];
		// A constant missing at runtime leaves its entry at 0
		try {
			TZ_RESULT_CASES[TzResult.OK.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			TZ_RESULT_CASES[TzResult.DEVICE_NOT_SUPPORTED.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
	}
}
