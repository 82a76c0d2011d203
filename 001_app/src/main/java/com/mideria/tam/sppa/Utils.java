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

    /** How bytesToString shows the bytes: NAME as an identifier (upper-case hex). */
    enum StringType {
        NAME
    }

    static String bytesToString(byte[] data, StringType type) {
        return byteArrayToHex(data);
    }

    /** The bytes of a hex text (two digits a byte, either case). */
    static byte[] hexStringToByteArray(String hex) {
        int len = hex.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i + 1 < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16));
        }
        return data;
    }

    private Utils() {
    }
}
