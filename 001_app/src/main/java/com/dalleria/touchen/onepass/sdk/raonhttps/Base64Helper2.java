/*
 * Shortcuts for URL-safe Base64. Encoding uses the '-' '_' alphabet with no padding and no line
 * breaks, while decoding passes only the URL_SAFE flag to Base642.
 */
package com.dalleria.touchen.onepass.sdk.raonhttps;

public class Base64Helper2 {

    public static String encodeUrlSafeToString(byte[] src) {
        return Base642.encodeToString(src, Base642.NO_PADDING | Base642.DONT_BREAK_LINES | Base642.URL_SAFE);
    }

    public static byte[] decodeUrlSafe(byte[] src) {
        return Base642.decodeAll(src, Base642.URL_SAFE);
    }

    public static byte[] decodeUrlSafeString(String src) {
        return Base642.decodeString(src, Base642.URL_SAFE);
    }

    public static byte[] encodeUrlSafe(byte[] src) {
        return Base642.encodeAll(src, Base642.URL_SAFE | Base642.NO_PADDING | Base642.DONT_BREAK_LINES);
    }
}
