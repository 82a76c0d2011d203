/*
 * Exception whose message is rebuilt at construction from the messageBytes table; the second
 * constructor appends the caller's text after a fixed prefix.
 */
package com.lordara.core.e2e;

public class IssueSeedNullPointException
		 extends Exception {
	/*************** String Obfuscation ***************/
	private final static byte[] messageBytes = {
		82,-5,-68,-59,-42,0,-2,16,18,-18,0,1,22,-39,9,0
		,28,-31,6,-5,-6,47,-51,21,-2,-11,-4,11,-6,1,-42
		,0,-2,16,18,-18,0,1,22,-39,9,0,28,-31,6,-5
		,-6,47,-51,21,-2,-11,-4,11,-6,1,52,26};
	private static String decodeString(int c, int n, int o) {
		byte[] table = messageBytes;
		// Output length is 27+2n bytes; each byte after the first subtracts table[i+idx] from the
		// running value, starting at c*4+73.
		int val = c*4+73;
		int idx = 29-26*o;
		byte[] buf = new byte[27+n*2];
		int lim = buf.length - 1;
		for (int i = 0;; i++) {
			if (i > 0)
				val -= table[i + idx];
			buf[i] = (byte)val;
			if (i == lim)
				break;
		}
		// With a high byte of 0, each byte becomes the char with the same unsigned value, 0 to
		// 255.
		return new String(buf,0);
	}
	public IssueSeedNullPointException() {
		super(decodeString(messageBytes[5], messageBytes[5], messageBytes[11]));
	}
	
	public IssueSeedNullPointException(String s) {
		super(decodeString(messageBytes[5], messageBytes[11], messageBytes[5])+s);
	}	
}
