package com.selvetra.ks;

/**
 * Compares encoded object identifiers.
 */
public class KSOidMatcher {

	/** 0 when a and b are the same encoded OID; otherwise the sign of the first difference. */
	public static int compare(byte[] a, byte[] b) {
		if (a == null || b == null) {
			return (a == b) ? 0 : (a == null ? -1 : 1);
		}
		for (int i = 0; i < Math.min(a.length, b.length); i++) {
			int d = (a[i] & 0xff) - (b[i] & 0xff);
			if (d != 0) {
				return d;
			}
		}
		return a.length - b.length;
	}
}
