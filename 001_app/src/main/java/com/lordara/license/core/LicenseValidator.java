/*
 * Decides whether a registered key may be used, under a policy chosen by a spec string: single
 * use, unlimited use, time windows in hours, days or months, or random acceptance. The constructor
 * parses the spec into mode and limit; register adds keys to seenKeys; validate applies the policy
 * only to keys already in that set. All state is shared across keys and guarded by the seenKeys
 * lock.
 */
package com.lordara.license.core;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Random;

final class LicenseValidator {
	/**
	 * Policy selector: 1 single use, 2 unlimited, 3/4/5 time windows, 7 random; -1 or any other
	 * value rejects registered keys.
	 */
	private int mode = -1;

	private int limit = -1;

	/**
	 * Set by the first successful time-window validation and shared by all keys.
	 */
	private Calendar startTime = null;

	/**
	 * A single flag shared by all keys, so in mode 1 only the first validation of any registered
	 * key succeeds.
	 */
	private boolean consumed = false;

	private HashSet seenKeys = new HashSet();
	private static int seed = 204;
	private static final byte[] encodedBytes = { 24, 91, 44, -98, -16, -43, 44,
			-26, -25, -16, 37, -36, -2, -32, -26, -14, -8, -23, -11, -18, -8,
			-21, -21, -16, -6, 21, -21, -18, -25, -7, 27 };

	// Both arguments are ignored; the validator always allows a single use.
	LicenseValidator(int unusedMode, int unusedLimit) {
		mode = 1;
		limit = -1;
	}

	/**
	 * An exact match on either of two decoded strings selects mode 1 or 2; otherwise a decoded
	 * prefix selects mode 3, 4, 5 or 7, and the text after the prefix is parsed as the limit,
	 * throwing NumberFormatException if it is not an integer.
	 */
	LicenseValidator(String newIssueKeys) {
		if (!newIssueKeys.equals(decode(1, -encodedBytes[29],
				-encodedBytes[29] - 2))) {
			if (!newIssueKeys.equals(decode(-encodedBytes[18], -encodedBytes[18] + 4, 0))) {
				if (newIssueKeys.startsWith(decode(-encodedBytes[16], 19, 4))) {
					mode = 3;

					limit = Integer.parseInt(newIssueKeys.substring(decode(
							-encodedBytes[16], 19, 4).length()));
				} else if (newIssueKeys.startsWith(decode(seed & 0x3F,
						encodedBytes[25] + 1,
						(encodedBytes[25] + 1) >>> 2))) {
					mode = 4;

					limit = Integer.parseInt(newIssueKeys.substring(decode(seed
							& 0x3F, encodedBytes[25] + 1,
							(encodedBytes[25] + 1) >>> 2).length()));
				} else if (newIssueKeys.startsWith(decode(3, 0, 3))) {
					mode = 5;

					limit = Integer.parseInt(newIssueKeys.substring(decode(3, 0,
							3).length()));
				} else if (newIssueKeys.startsWith(decode(0, 4, 4))) {
					mode = 7;

					limit = Integer.parseInt(newIssueKeys.substring(decode(0,
							4, 4).length()));
				}
			} else
				mode = 2;
		} else
			mode = 1;
		this.limit = limit;
		this.mode = mode;
	}

	public final void register(String newIssueKeys) {
		synchronized (seenKeys) {
			if (!seenKeys.contains(newIssueKeys))
				seenKeys.add(newIssueKeys);
		}

	}

	// Keys that were never registered are always accepted.
	public final boolean validate(String newIssueKeys) {
		// Starts true, so a key missing from seenKeys passes without checking the mode.
		boolean flag = true;
		synchronized (seenKeys) {
			if (seenKeys.contains(newIssueKeys)) {

				switch (mode) {
				case 3:
					if (startTime == null) {
						startTime = Calendar.getInstance();
					} else {
						Calendar calendar = Calendar.getInstance();
						// Calendar field 11 is HOUR_OF_DAY, so this computes now plus limit hours;
						// the check passes, and the window restarts, only when startTime is later
						// than that instant.
						calendar.add(11, limit);
						if (startTime.after(calendar)) {
							startTime = Calendar.getInstance();
						} else {
							flag = false;
							break;
						}
					}
					flag = true;
					break;
				case 4:
					if (startTime == null) {
						startTime = Calendar.getInstance();
					} else {
						Calendar calendar = Calendar.getInstance();
						// Field 6 is DAY_OF_YEAR, making the window limit days.
						calendar.add(6, limit);
						if (startTime.after(calendar)) {
							startTime = Calendar.getInstance();
						} else {
							flag = false;
							break;
						}
					}
					flag = true;
					break;
				case 5:
					if (startTime == null) {
						startTime = Calendar.getInstance();
					} else {
						Calendar calendar1 = Calendar.getInstance();
						// Field 2 is MONTH, making the window limit months.
						calendar1.add(2, limit);
						if (startTime.after(calendar1)) {
							startTime = Calendar.getInstance();
						} else {
							flag = false;
							break;
						}
					}
					flag = true;
					break;
				default:
					flag = false;
					break;
				case 7:
					Random random = new Random();
					random.setSeed(System.currentTimeMillis());
					// Passes when the draw equals 1, a chance of about 1 in limit; a limit of 1
					// always draws 0 and fails, and a limit of 0 or less throws
					// IllegalArgumentException.
					if (random.nextInt(limit) == 1) {
						flag = true;
					} else {
						flag = false;
						break;
					}
					break;
				case 1:
					if (consumed) {
						flag = false;
						break;
					}
					consumed = true;
					flag = true;
					break;
				case 2:
					flag = true;
					break;
				}
			}
		}
		return flag;
	}

	// Decodes an obfuscated string from encodedBytes.
	private static String decode(int i, int j, int k) {
		// The length is 9 - k. The first character is 112 - i, and each later one subtracts
		// encodedBytes[src] + 19, reading from index 26 - j onward.
		final int lenstr = 9 - k;
		int pos = 112-i;
		int src = 26 - j;
		byte[] data = new byte[lenstr];
		int idx = 0;
		while (true) {
			data[idx] = (byte) pos;
			if (++idx == lenstr) {
				return new String(data, 0);
			}
			pos = pos - encodedBytes[src] - 19;
			src++;
		}
	}
}
