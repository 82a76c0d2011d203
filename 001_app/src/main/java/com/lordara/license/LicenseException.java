/*
 * Defines a checked exception that carries one of the numeric license error codes from 21 to 29
 * and builds its message at run time. The message texts come from a table of short deltas that
 * decodeString expands into characters. The static block fills messages once, when the class
 * loads. Each constructor then joins a prefix, the code, a separator and that code's message.
 */
package com.lordara.license;

public class LicenseException extends Exception {

    private static final long serialVersionUID = -7531133894289209943L;

	/**
	 * Delta table read by decodeString: each entry plus 1470 is added to the previous character,
	 * so one table serves every message through different start offsets.
	 */
	private static final short encodedMessages[] = {89, 98, -15, -49, 2618, -3062, -1110, 14270, -13010, -4430, -1506, 13066, -15834,
            -1474, -3234, -3157, 1841, 13038, -16306, -4054, -2142, 2702, 12450, -16532, -2131, -5547, -1442, -1462,
            2618, -3062, -1110, 14270, -15817, -398, -2731, 13066, -16062, 2506, -11830, -2026, 5554, 13038, -19474,
            -1726, -2674, 3058, -2257, -5547, -1442, 2618, -3062, -1110, 14270, -15817, -398, -3123, 13458, -12786,
            -1090, -9994, 17990, -15810, 1710, -4818, 13038, -16538, -6185, -1487, -1442, 2618, -3062, -1110, 14270,
            -15817, -398, -3123, 13458, -12786, -1090, -9994, 17990, -12198, -6482, 2646, -11382, 20066, -16538, -6185,
            -1487, -1442, 2618, -3062, -1110, 14270, -15817, -398, -3123, 13458, -12310, -12166, 606, 17990, -15821,
            -8147, 5050, 13038, -16538, -6185, -1487, -1442, -1531, -1445, -1479, -1451, -1478, -1481, -1472, -1453,
            -1485, -1471, -1538, -1401, -1457, -1470, -1473, -1467, 2618, -3062, -1110, 14270, -13010, -4430, -1478,
            13038, -15722, -1670, 2030, -4438, 12450, -16532, -2131, -5547, -1442, 1710, -4846, 13066, -15834, -1586,
            -3122, -3157, 1841, 13038, -16306, -4054, -2142, 2702, 12450, -16532, -2131, -5547, -1442, -4763, -3165,
            17990, -20066, 2618, -3062, -1110, 14270, -13010, -4430, -1461, -6779, -1442};

	private static int seed=9;

	/**
	 * Starts at 20 and each constant below pre-increments it in declaration order, so
	 * UNKNOWN_ERROR is 21 and INVALID_LICENSEFILE is 29; inserting a constant shifts every later
	 * code and the size of messages.
	 */
	private static int errorCodeCounter=20;
	public static final int UNKNOWN_ERROR =++errorCodeCounter;
    public static final int NOT_EXIST_FILE=++errorCodeCounter;
    public static final int INVALID_SIGN=++errorCodeCounter;
    public static final int NOT_GRATED_HOST=++errorCodeCounter;
    public static final int NOT_VALID_DATE= ++errorCodeCounter;
    public static final int NOT_GRANTED_ACCESS= ++errorCodeCounter;
    public static final int INVALID_JAR_SIGN=++errorCodeCounter;
    public static final int INVALID_PRODUCT=++errorCodeCounter;
    public static final int INVALID_LICENSEFILE =++errorCodeCounter;

    private static String[] messages = null;

	static {
		// Sized errorCodeCounter+1 (30) so each code indexes its slot directly; slots 0 to 20 stay
		// null.
		messages = new String[errorCodeCounter+1];
		messages[UNKNOWN_ERROR]=decodeString(-encodedMessages[2], 0x0035, 50);
		messages[NOT_EXIST_FILE]=decodeString(0x0011, -18596, 0x0023);
		messages[INVALID_SIGN]=decodeString(0x0017, -18596, seed|0x0094);
		messages[NOT_GRATED_HOST]=decodeString(0x0015, -18596, 0x005c);
		messages[NOT_VALID_DATE]=decodeString(0x0015, -18596, 0x0085);
		messages[NOT_GRANTED_ACCESS]=decodeString(0x0014, -18596, 0x0047);
		messages[INVALID_JAR_SIGN]=decodeString(seed<<1, -14340, seed<<1);
		messages[INVALID_PRODUCT]=decodeString(0x0014, -18596, 0x0070);
		messages[INVALID_LICENSEFILE]=decodeString(seed+0x0004, -14472, seed-seed);
	}

    private int errorCode = 0;

	/**
	 * errorCode must lie in 0..29 or the messages lookup throws ArrayIndexOutOfBoundsException;
	 * with seed 9, seed&7 is 1, so the separator call yields two characters.
	 */
	public LicenseException(int errorCode) {
		super(decodeString(0, 59, 71)+errorCode+
				decodeString((seed&7), (seed&7)|0x003C, 51)+
				messages[errorCode]
				);
		this.errorCode = errorCode;
	}

	/**
	 * Builds the same text as the first constructor, then adds pInfo framed by two more decoded
	 * pieces; a null pInfo is concatenated as the text null.
	 */
	public LicenseException(int errorCode, String pInfo) {
		super(decodeString(0, 59, 71)+errorCode+
				decodeString((seed&7), (seed&7)|0x003C, 51)+
				messages[errorCode]+
				decodeString((seed&7), ((seed&7)-1), ((seed&7)-1)|0x0086)+
				pInfo+
				decodeString(0, seed, 92)
				);
		this.errorCode = errorCode;
	}

	// Decodes idx+1 characters: the first is key+32, each next adds an entry of encodedMessages.
	private static String decodeString(int idx, int key, int start) {
		// Reads idx entries starting at index 161-start; for example, idx 17 and start 35 give 18
		// characters built from entries 126 to 142.
		int charCount = idx+1;
		int code = 161 - start;
		int current = key + 32;
		char returnVal[] = new char[charCount];
		int lastIdx = charCount - 1;
		int retIdx = 0;
		if (encodedMessages == null) {
			current = code + lastIdx + 1470;
			code++;
		}
		while (true) {
			// The cast keeps only the low 16 bits, so running sums wrap modulo 65536.
			returnVal[retIdx] = (char)current;
			if (retIdx == lastIdx){
				return new String(returnVal);
			}
			retIdx++;
			current += (encodedMessages[code++]) + 1470;
		}
	}

	public int getErrorCode() {
        return errorCode;
    }
}
