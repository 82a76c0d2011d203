package app.payment;

/**
 * Maps ConfirmState ordinals to case labels 1 to 3, so a switch still works if the enum is
 * reordered.
 */
public class EnumOrdinalMap {
	public static final int[] $SwitchMap$app$payment$ConfirmState;

	static {
		$SwitchMap$app$payment$ConfirmState = new int[ConfirmState.values().length];
		// A constant missing at runtime leaves its entry at 0
		try {
			$SwitchMap$app$payment$ConfirmState[ConfirmState.CONFIRMED.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$app$payment$ConfirmState[ConfirmState.CANCELLED.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$app$payment$ConfirmState[ConfirmState.BYPASS.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
	}
}
