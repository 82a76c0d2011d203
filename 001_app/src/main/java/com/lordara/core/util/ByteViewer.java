/*
 * Renders byte arrays as text in binary, hex or raw characters, and converts between an int and a
 * four-byte big-endian array. The rendering methods share the separator field and append it after
 * every byte when separatable is true; their one-argument overloads pass false. decodeString
 * supplies separator and the one-character strings that intToByte uses to pad and test binary
 * digits.
 */
package com.lordara.core.util;

public class ByteViewer {
	
	// Encoded string data used by decodeString
	private final static byte[] lookupBytes = {120,38,-48,-62};

	private static int decodeKey = 0x8f;
	
    /**
     * Built once per instance. decodeString with lengthKey 0 returns a single character.
     */
    private String separator = decodeString(decodeKey&0x3a, 0, 0);

    public ByteViewer() {}

    /**
     * Reads at most the first four bytes, big-endian, and ignores bytes past index 3. A shorter
     * array fills only the leading positions, so {0x01, 0x02} gives 0x01020000.
     */
    public int byteToInt(final byte[] b) {
        int retVal = 0;
        final int bSize = b.length;
        for (int i = 0; i < bSize; i++) {
            int temp = b[i];
            // Turns a negative byte into its unsigned value: -1 & 0x7f is 127, plus 0x80 gives
            // 255.
            if (temp < 0) {
                temp = temp & 0x7f;
                temp += 0x80;
            }
            switch (i) {
            case 0:
                retVal += temp << 24;
                break;
            case 1:
                // The compound += with a double result casts back to int, which matches a shift by
                // 16.
                retVal += temp * Math.pow(2, 16);
                break;
            case 2:
                retVal += temp * Math.pow(2, 8);
                break;
            case 3:
                retVal += temp;
                break;
            }
        }
        return retVal;
    }

    /**
     * Turns each hex digit pair into one char, so "4142" gives chars 0x41 and 0x42. An odd length
     * returns null, an empty string returns an empty string, and a non-hex digit throws
     * NumberFormatException from parseInt.
     */
    public String convertHex(final String src) {
        String out = null;

        final int len = src.length();
        final int cnt = len / 2;
        final int rest = len % 2;

        final StringBuffer strBuf = new StringBuffer();

        if (rest == 0) {
            int upper, lower;
            String u, l;
            for (int i = 0; i < cnt; i++) {
                u = src.substring(i << 1, (i << 1) + 1);
                l = src.substring((i << 1) + 1, (i << 1) + 2);
                upper = Integer.parseInt(u, 16);
                lower = Integer.parseInt(l, 16);
                strBuf.append((char) ((upper << 4) | lower));
            }
            out = strBuf.toString();
        }
        return out;
    }

    public String getBin(final byte[] b) {
        return getBin(b, false);
    }

    /**
     * Writes eight 0/1 digits per byte, most significant first, so 0x05 becomes "00000101".
     */
    public String getBin(final byte[] b, final boolean separatable) {
        final int bSize = b.length;
        final StringBuffer strBuf = new StringBuffer();
        for (int i = 0; i < bSize; i++) {
            strBuf.append(Integer.toString((b[i] & 0x80) >>> 7));
            strBuf.append(Integer.toString((b[i] & 0x40) >>> 6));
            strBuf.append(Integer.toString((b[i] & 0x20) >>> 5));
            strBuf.append(Integer.toString((b[i] & 0x10) >>> 4));
            strBuf.append(Integer.toString((b[i] & 0x08) >>> 3));
            strBuf.append(Integer.toString((b[i] & 0x04) >>> 2));
            strBuf.append(Integer.toString((b[i] & 0x02) >>> 1));
            strBuf.append(Integer.toString((b[i] & 0x01)));
            if (separatable) {
                strBuf.append(separator);
            }
        }
        return strBuf.toString();
    }

    public String getChar(final byte[] b) {
        return getChar(b, false);
    }

    public String getChar(final byte[] b, final boolean separatable) {
        final int bSize = b.length;
        final StringBuffer strBuf = new StringBuffer();
        for (int i = 0; i < bSize; i++) {
            strBuf.append((char) b[i]);
            if (separatable) {
                strBuf.append(separator);
            }
        }
        return strBuf.toString();
    }

    public String getHex(final byte[] b) {
        return getHex(b, false);
    }

    public String getHex(final byte[] b, final boolean separatable) {
        final int bSize = b.length;
        final StringBuffer strBuf = new StringBuffer();
        for (int i = 0; i < bSize; i++) {
            // Writes two lowercase hex digits per byte, high nibble first, and keeps leading
            // zeros, so 0x0A gives "0a".
            strBuf.append(Integer.toString((b[i] & 0xf0) >>> 4, 16));
            strBuf.append(Integer.toString((b[i] & 0x0f), 16));
            if (separatable) {
                strBuf.append(separator);
            }
        }
        return strBuf.toString();
    }

    /**
     * Returns the big-endian four bytes of iData. It pads the binary string to 32 digits and sets
     * one bit for each matching digit, so 258 gives {0, 0, 1, 2}.
     */
    public byte[] intToByte(final int iData) {
        final byte[] retVal = new byte[4];

        // toBinaryString of a negative value already has 32 digits, so no padding is added in that
        // case.
        String binString = Integer.toBinaryString(iData);
        int temp = binString.length();
        final int lackDigit = 32 - temp;
        for (int i = 0; i < lackDigit; i++) {
            binString = decodeString(0, 0, 0) + binString;
        }
        final int bSize = retVal.length;
        for (int i = 0; i < bSize; i++) {
            for (int j = 0; j < 8; j++) {
                temp = (i << 3) + j;
                final String bit = binString.substring(temp, temp + 1);
                // Only digits equal to this one-character decodeString result set a bit; all other
                // digits leave the bit clear.
                if (bit.equals(decodeString(decodeKey&1, (decodeKey&1)-1, (decodeKey&1)-1)) == false) {
                    continue;
                }
                // j is the bit position inside byte i, counted from the most significant bit: j =
                // 0 sets 0x80 and j = 7 sets 0x01.
                switch (j) {
                case 0:
                    retVal[i] |= 0x80;
                    break;
                case 1:
                    retVal[i] |= 0x40;
                    break;
                case 2:
                    retVal[i] |= 0x20;
                    break;
                case 3:
                    retVal[i] |= 0x10;
                    break;
                case 4:
                    retVal[i] |= 0x08;
                    break;
                case 5:
                    retVal[i] |= 0x04;
                    break;
                case 6:
                    retVal[i] |= 0x02;
                    break;
                case 7:
                    retVal[i] |= 0x01;
                    break;
                }
            }
        }
        return retVal;
    }

    // Decodes an obfuscated string from the lookup bytes.
    private static String decodeString(int valueKey, int lengthKey, int indexKey) {
    	// Builds (-lengthKey)*3 + 1 bytes. The first byte is valueKey + 48, and each next byte
    	// adds lookupBytes[k] after k is incremented. With lengthKey 0, as in each call here, the
    	// result is a single byte.
    	int i = 0;
		int len = (0-lengthKey)*3+1;
		int k = 3 - indexKey*2;
		int plus = valueKey + 48;
		
		byte temp[] = lookupBytes;
		
		byte buffer[] = new byte[len];
		int idx = len - 1;
		
		if(temp == null) {
			i = 0;
			plus = idx + k;
		}
		while(true) {
			k++;
			buffer[i] = (byte)plus;
			if(i == idx) break;
		
			i++;
			plus += temp[k];
		}
		
		// This String constructor puts the hibyte 0 above each byte, so bytes map to chars 0 to
		// 255 without a charset.
		return new String(buffer, 0);
    }

}
