package com.lordara.core.wrapper.util;

/**
 * Compares byte arrays.
 */
public class ArrayComparator {

	public static boolean equals(byte[] a, byte[] b) {
		return java.util.Arrays.equals(a, b);
	}
}
