/*
 * Adds no members to CryptoVerification; its static initializer runs decodeString twice when the
 * class loads and discards both results.
 */
package com.lordara.core.x509;

import com.lordara.core.crypto.CryptoVerification;

public class X509CRLInfo extends CryptoVerification {

    private static final byte[] encodedBytes = {
            75, 30, -84, -106, 6, -5, 9, -2, -5, 13, -3, 4, 0, -11, 0, 13, 5, -1, 8, 4, -17, 17
    };

    // Decodes an obfuscated string of (from * 2 + 9) bytes from the table above.
    private static String decodeString(int dec_off, int from, int threshold) {
        // The output has from * 2 + 9 bytes, and table reads start at dec_off * 8 + 4. The static
        // block asks for 9 bytes reading indices 4 to 11 and 11 bytes reading indices 12 to 21,
        // the table's last entry.
        int len = from * 2 + 9;
        int seed = threshold;
        int off = dec_off * 8 + 4;
        byte[] dec_bytes = encodedBytes;
        seed = 99 - seed * 49;
        byte[] buffer = new byte[len];
        int index = -1;

        if (dec_bytes == null) {
            seed = len - 1 - seed + 2;
            off++;
        }

        for (;;) {
            buffer[++index] = (byte) seed;

            if (index == buffer.length - 1)
                break;

            byte decByte = dec_bytes[off];
            seed = seed - decByte + 2;
            off++;
        }

        // The String(byte[], int) constructor used here sets each char's high byte to 0 and its
        // low byte to the byte's unsigned value.
        return new String(buffer, 0);
    }

    static {
        int b = encodedBytes[12];
        decodeString(b, b, -encodedBytes[17]);
        int c = -encodedBytes[17];
        decodeString(c, c, encodedBytes[12]);
    }
}
