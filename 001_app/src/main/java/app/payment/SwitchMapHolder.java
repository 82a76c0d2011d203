package app.payment;

/**
 * Maps BarcodeFormat ordinals to case labels: SUCCESS to 1 and FAILURE to 2.
 */
public class SwitchMapHolder {
	public static final int[] $SwitchMap$app$payment$BarcodeFormat;

	static {
		$SwitchMap$app$payment$BarcodeFormat = new int[BarcodeFormat.values().length];
		// A constant missing at runtime leaves its entry at 0
		try {
			$SwitchMap$app$payment$BarcodeFormat[BarcodeFormat.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$app$payment$BarcodeFormat[BarcodeFormat.FAILURE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
	}
}
