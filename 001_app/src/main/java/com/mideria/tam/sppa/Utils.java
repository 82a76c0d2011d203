package com.mideria.tam.sppa;

/**
 * Conversions shared by the provisioning client.
 */
final class Utils {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /** Upper-case hex text of the bytes; null gives an empty string. */
    static String byteArrayToHex(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }

    private Utils() {
    }
}
