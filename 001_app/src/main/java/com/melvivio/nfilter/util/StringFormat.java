/*
 * Values below 10, negatives included, get one leading character built from byte 48, so 7 and -3
 * both get it. Values of 10 and up use String.valueOf.
 */
package com.melvivio.nfilter.util;

public class StringFormat {

	private static final byte[] ENCODED = {21, -88, 100, 117};
	private static int seed = 242;
	
	public String formatter(int value) {
		String defaultZero = null;
		String returnString = null;

		if (value < 10) {
			if (ENCODED == null){
				byte[] zeroByte = {(byte)4};
				defaultZero = new String(zeroByte, 0).intern();
			}else{
				byte[] zeroByte = {(byte)48};
				defaultZero = new String(zeroByte, 0).intern();
			}
			returnString = defaultZero + value;
		} else {
			returnString = String.valueOf(value);
		}
		
		return returnString;

	}
	
	
}
