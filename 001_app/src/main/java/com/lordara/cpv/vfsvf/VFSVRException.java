/*
 * Exception that carries an error code and a message. The two-argument constructor builds its
 * message from a decoded prefix, the code, a decoded separator and the text.
 */
package com.lordara.cpv.vfsvf;

public class VFSVRException extends Exception {
	private static final byte[] encodedData = {
		41, 7, 115, -9, 25,
		-18, 53, 8, 5, 11,
		-39, 52, -3, 9, -53,
		8, 8 };
	
	private static int mask = 199;
	
	/**
	 * Decoded for each instance; the no-argument and message-only constructors keep this default
	 * code.
	 */
	private String errCode = decodeString(mask & 1, (mask & 1) - 1, encodedData[9]);
	private String errMsg = "";
	
	public VFSVRException() {
		super();
	}
	
	public VFSVRException(String msg) {
		super(msg);
	}
	
	public VFSVRException(String errCode, String errMsg) {
		// Field initialisers run after super and before these assignments, so the decoded default
		// is overwritten by the given code, even a null one.
		super(decodeString(mask & 28, (mask & 28) - 3, ((mask & 28) - 3)+1)+errCode+decodeString(0, 0, 0)+errMsg);
		
		this.errCode = errCode;
		this.errMsg = errMsg;
	}
	
	// each following byte is derived from the previous one and the next table entry
	private static String decodeString(int seed, int fixedLength, int key) {
		// Builds fixedLength*7+3 bytes. The first is seed*7+41, and each later one is the next
		// entry from index key+4 onward, plus the previous value, minus 8. The result is turned
		// into text through String(byte[], 0).
		int i = key + 4;
		byte[] bytes = encodedData;
		int value = seed * 7 + 41;
		int len = fixedLength * 7 + 3;
		byte[] c = new byte[len];
		int d;
		
		if (bytes == null) {
			d = 0;
			value = value + i - 8;
			i++;
		} else {
			d = 0;
		}
		
		while (true) {
			c[d] = (byte) value;
			if (++d == len)
				return new String(c, 0);
			value = bytes[i] + value - 8;
			i++;
		}
	}
	
	public String getErrCode() {
		return errCode;
	}
	
	public String getErrMsg() {
		return errMsg;
	}
	
}
