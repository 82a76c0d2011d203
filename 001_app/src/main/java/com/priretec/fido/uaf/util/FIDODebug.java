/*
 * Provides null-tolerant equality helpers, formatting for nested byte arrays and the current time,
 * and a shared debug flag. Each equality helper treats two nulls as equal and exactly one null as
 * unequal before it compares values.
 */
package com.priretec.fido.uaf.util;

import com.priretec.fido.uaf.application.UAFMessage;
import com.priretec.fido.uaf.auth.assertion.AuthAssertion;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class FIDODebug {
	public static boolean equalsObjectsIgnoreCase(Object obj1, Object obj2) {
		if (obj1 == null && obj2 == null) {
			return true;
		}
		
		if (obj1 == null || obj2 == null) {
			return false;
		}
		
		// Compares the two toString outputs without regard to case, so the Integer 5 and the
		// String "5" are equal.
		return obj1.toString().equalsIgnoreCase(obj2.toString());
	}
	
	public static boolean equalsByteArrays(byte[] array1, byte[] array2) {
		return java.util.Arrays.equals(array1, array2);
	}
	
	public static boolean equalsObjectArrays(Object[] array1, Object[] array2) {
		if (array1 == null) {
			return array2 ==null;
		}
		// Compares elements only through Arrays.toString, so Object arrays {1} and {"1"} both
		// render as "[1]" and count as equal. A null array2 renders as "null" and never matches a
		// non-null array1.
		return java.util.Arrays.toString(array1).equals(java.util.Arrays.toString(array2));
	}
	
	public static boolean equalsIntegers(Integer integer1, Integer integer2) {
		if (integer1 == null) {
			return integer2 == null;
		}
		return integer1.equals(integer2);
	}
	
	public static boolean equalsShorts(Short value1, Short value2) {
		if (value1 == null) {
			return value2 == null;
		}
		return value1.equals(value2);
	}
	
	public static boolean equalsBytes(Byte value1, Byte value2) {
		if (value1 == null) {
			return value2 == null;
		}
		return value1.equals(value2);
	}
	
	public static boolean equalsStrings(String value1, String value2) {
		if (value1 == null) {
			return value2 == null;
		}
		return value1.equals(value2);
	}
	
	public static boolean equalsNestedByteArrays(byte[][] array1, byte[][] array2) {
		
		if (array1 == null) {
			return array2 == null;
		}
		
		// Lengths are checked first so the loop can index array2 safely. Arrays.equals then treats
		// two null inner arrays as equal.
		if (array2 == null || array1.length != array2.length) {
			return false;
		}
		
		for (int i = 0; i < array1.length; i++) {
			if (!Arrays.equals(array1[i], array2[i])) return false;
		}
		return true;

	}
	
	public static String arrayToString(byte[][] array) {
		
		StringBuffer t = new StringBuffer();
		
		// Each inner array is rendered with Arrays.toString and followed by a separator, and the
		// whole list is enclosed by the same text on both sides. A null outer array yields a fixed
		// text instead.
		if (array != null) {
			t.append(AuthAssertion.xorText(""));
			for (int i = 0; i < array.length; i++) {
				t.append(Arrays.toString(array[i]));
				t.append(UAFMessage.xorText(""));
			}
			t.append(AuthAssertion.xorText(""));
			return t.toString();
		}
		
		return UAFMessage.xorText("");
	}
	
	public static String currentTimestamp() {
		Date t = Calendar.getInstance().getTime();
		// A new SimpleDateFormat is created on each call, so no formatter instance is shared
		// between callers.
		DateFormat dateFormat = new SimpleDateFormat(AuthAssertion.xorText(""));	
		return dateFormat.format(t);
	}
	
	
	/**
	 * Public, mutable and true by default, so any code can switch it at run time.
	 */
	public static boolean Debug = true;
}
