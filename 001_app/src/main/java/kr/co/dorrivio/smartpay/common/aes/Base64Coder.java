package kr.co.dorrivio.smartpay.common.aes;

import android.util.Base64;

/**
 * Base64 for AES32's cipher texts.
 */
public class Base64Coder {

    public static char[] encode(byte[] in) {
        return Base64.encodeToString(in, Base64.NO_WRAP).toCharArray();
    }

    public static byte[] decode(String in) {
        return Base64.decode(in, Base64.DEFAULT);
    }
}
