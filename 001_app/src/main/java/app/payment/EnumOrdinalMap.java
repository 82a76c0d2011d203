package app.payment;

/**
 * Maps ConfirmState ordinals to case labels 1 to 3, so a switch still works if the enum is
 * reordered.
 */
public class EnumOrdinalMap {
	public static final int[] CONFIRM_STATE_CASES;

	static {
		CONFIRM_STATE_CASES = new int[ConfirmState.values().length];
		// A constant missing at runtime leaves its entry at 0
		try {
			CONFIRM_STATE_CASES[ConfirmState.CONFIRMED.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			CONFIRM_STATE_CASES[ConfirmState.CANCELLED.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			CONFIRM_STATE_CASES[ConfirmState.BYPASS.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
	}
}
