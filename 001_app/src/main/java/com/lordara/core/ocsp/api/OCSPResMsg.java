/*
 * Holds one parsed status record as four strings: the record length in decimal text, the status,
 * the revocation date and the revocation reason. The constructor fills every field with the same
 * built-in default string, which the put methods then replace. The getters return the strings as
 * stored.
 */
package com.lordara.core.ocsp.api;

public class OCSPResMsg {
    private String length;
    private String status;
    private String revokeDate;
    private String revokeReason;
    
    private static final byte[] decodeTable = {88, -108, 46, 107, -7, -3, 3, 1, 8, -9};

    public OCSPResMsg () {
    	length = decodeString(decodeTable[7] - 1, decodeTable[7] - 1, -decodeTable[7]);
    	status = decodeString(decodeTable[7] - 1, decodeTable[7] - 1, -decodeTable[7]);
    	revokeDate = decodeString(decodeTable[7] - 1, decodeTable[7] - 1, -decodeTable[7]);
    	revokeReason = decodeString(decodeTable[7] - 1, decodeTable[7] - 1, -decodeTable[7]);
    }

    public String getLength() {
        return length;
    }

    public String getRevokeDate() {
        return revokeDate;
    }

    public String getRevokeReason() {
        return revokeReason;
    }

    public String getStatus() {
        return status;
    }

    public void putLength(String len) {
        length = len;
    }

    public void putRevokeDate(String rDate) {
        revokeDate = rDate;
    }

    public void putRevokeReason(String rReason) {
        revokeReason = rReason;
    }

    public void putStatus(String status) {
        this.status = status;
    }
    
    /**
     * Builds a string of 3 * indexBase + 7 bytes. It starts at 85 + 4 * length, then adds table
     * entries in turn from index keyGenerator + 5.
     */
    private static String decodeString(int indexBase, int length, int keyGenerator) {
		int index = (indexBase * 3) + 7;
		int size = (length * 4) + 85;

		int i = keyGenerator + 4;
		byte[] value = new byte[index];

		int lastPos = index - 1;
		int pos = 0;

		if (decodeTable == null) {
			pos = 0;
			size = size + i;
		}

		while (true) {
			i++;
			value[pos] = (byte) size;
			if (pos == lastPos) {
				return new String(value, 0);
			}
			pos++;
			size = size + decodeTable[i];
		}

	}
}
