/*
 * Builds a lookup table from HttpMultipartMode constants to case numbers 1 and 2.
 */
package app.payment;

import org.apache.http.entity.mime.HttpMultipartMode;

// Maps HttpMultipartMode ordinals to switch case indices.
public class MultipartModeMap {
	/**
	 * Sized by the enum's current count, so any mode not set below keeps 0.
	 */
	public static final int[] SWITCH_MAP = new int[HttpMultipartMode.values().length];

	static {
		try {
			SWITCH_MAP[HttpMultipartMode.STRICT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			SWITCH_MAP[HttpMultipartMode.BROWSER_COMPATIBLE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
	}
}
