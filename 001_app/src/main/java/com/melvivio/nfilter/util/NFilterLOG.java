/*
 * Writes info-level logcat lines only while the public static debug flag is true. The tag, the
 * message prefix and the separator are rebuilt by decode on each call, and the Class overload puts
 * the class's simple name first.
 */
package com.melvivio.nfilter.util;

import android.util.Log;

public class NFilterLOG {

    private static final byte[] ENCODED = {82, -19, -1, 108, -60, -39, 36, 4, 9, -14, 14, 31, 1, -29, 60};
	private static int seed = 222;public static boolean debug = false;
	public static void i(String method, String msg) {if (debug) {Log.i(decode(ENCODED[12]- 1, ENCODED[12],(ENCODED[12]- 1)).intern(), 
			decode((seed & 7), ENCODED[12] -1,-ENCODED[1]).intern()+method+decode(ENCODED[7]+1, ENCODED[7]+1-5,(17|(ENCODED[7] + 1 - 5))).intern()+msg);}}
	
	public static void i(Class<?> clsClass, String method, String msg) {if (debug) {Log.i(decode(ENCODED[12]- 1, ENCODED[12],(ENCODED[12]- 1)).intern(), 
			clsClass.getSimpleName()+decode((seed & 3), (seed & 3) + 5, (seed & 0x16f)).intern()+method+decode(ENCODED[7]+1, ENCODED[7]+1-5,(17|(ENCODED[7] + 1 - 5))).intern()+msg);}}

	// Rebuilds an obfuscated string from the deltas in ENCODED
	private static String decode(int lengthKey, int indexKey, int valueKey) {
		// Produces 7 - lengthKey bytes, starting at 110 - valueKey and adding ENCODED[index] - 1
		// for each next byte. String(bytes, 0) maps each byte to a char from 0 to 255.
		int value = 110 - valueKey;
		int length = 7 - lengthKey;
		int index = indexKey + 4;
		byte[] bytes = new byte[length];
		if (ENCODED == null) {
			value = (length - 1) + index - 1;
			index++;
		}
		for (int pos = 0;; pos++) {
			bytes[pos] = (byte) value;
			if (pos == length - 1) return new String(bytes, 0);
			byte delta = ENCODED[index];
			value += delta - 1;
			index++;
		}
	}
}
