package app.payment;

/**
 * Maps BarcodeFormat ordinals to case labels: SUCCESS to 1 and FAILURE to 2.
 */
public class SwitchMapHolder {
	public static final int[] BARCODE_FORMAT_CASES;

	static {
		BARCODE_FORMAT_CASES = new int[BarcodeFormat.values().length];
		// A constant missing at runtime leaves its entry at 0
		try {
			BARCODE_FORMAT_CASES[BarcodeFormat.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			BARCODE_FORMAT_CASES[BarcodeFormat.FAILURE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
	}
}
