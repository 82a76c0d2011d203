/*
 * Defines the error code strings that VFSVRClient passes to VFSVRException as errCode, each built
 * at class load by decodeString from a small byte table.
 */
package com.lordara.cpv.vfsvf;

public class VFSVRCode {
	/**
	 * Must stay above the constants, since static initialisers run in source order and each
	 * constant reads this table.
	 */
	private static final byte[] encodedBytes = {
		8, 76, 102, 8, 4, -3, 4
		, -4, 3, -3, 3, -4
		, 3, -5, 2, -4, 5
		, -4, 5, -5 };
	
	public static String ERR_Socket = decodeString(0, 6, 0);
	public static String ERR_SocketIO = decodeString(0, 7, 0);
	public static String ERR_SocketRequest = decodeString(0, 0, 0);
	public static String ERR_SocketResponse = decodeString(0, 1, 0);
	public static String ERR_PEMtoDER = decodeString(0, encodedBytes[14], encodedBytes[14] - 2);
	public static String ERR_DERtoPEM = decodeString(0, encodedBytes[8], encodedBytes[8] - 3);
	public static String ERR_X509CERT = decodeString(0, encodedBytes[4], encodedBytes[4] - 4);
	public static String ERR_NULLPOINTER = decodeString(0, encodedBytes[16], encodedBytes[16] - 5);
	
	// decodes a three-byte code; each byte is derived from the previous one and the next table entry
	private static String decodeString(int seed, int fixedLength, int key) {
		byte[] bytes = encodedBytes;
		// Starts at index fixedLength*2+4 with a first byte of key*3+57, then reads two
		// consecutive entries, each step being the previous value minus the entry minus 4. A
		// fixedLength above 7 reads past the 20-entry table.
		int i = fixedLength * 2 + 4;
		int value = key * 3 + 57;
		byte[] c = new byte[3];
		int d;
		
		if (bytes == null) {
			d = 0;
			value = 3 - value - 4;
			i++;
		} else {
			d = 0;
		}
		
		while (true) {
			int next = d + 1;
			c[d] = (byte) value;
			if (next == 3)
				return new String(c, 0);
			byte b = bytes[i];
			d = next;
			value = value - b - 4;
			i++;
		}
	}
	
}
