/*
 * Builds a lookup table from TzConfig.TaStoreType constants to case numbers 1 to 3 for switches.
 */
package app.payment;

import kr.quamevan.otp.tz.TzConfig;

// Maps TzConfig.TaStoreType ordinals to switch case indices.
public class TaStoreTypeMap {
	public static final int[] TA_STORE_TYPE_CASES;

	static {
		// Sized by the enum's runtime count; any type not assigned below maps to 0.
		TA_STORE_TYPE_CASES = new int[TzConfig.TaStoreType.values().length];
		try {
			TA_STORE_TYPE_CASES[TzConfig.TaStoreType.APP_LOCAL_FILE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			TA_STORE_TYPE_CASES[TzConfig.TaStoreType.ASSETS.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			TA_STORE_TYPE_CASES[TzConfig.TaStoreType.SDCARD.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
	}
}
