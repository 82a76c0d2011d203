/*
 * Static helpers that turn bytes into hex text and that copy, join or slice byte arrays into newly
 * allocated arrays, returning null for null input where they check for it.
 */
package com.priretec.fido.uaf.util;

import com.dalleria.touchen.onepass.sdk.BuildConfig;
import com.priretec.fido.uaf.application.UAFMessage;
import com.dalleria.touchen.onepass.sdk.RegTask;

public class ByteHelper {

    public static String toHexString(byte[] bytes) {
        String hexString = null;
        // Null or empty input yields null, not an empty string.
        if (bytes != null && bytes.length > 0) {
            String hexSymbols[] = new String[] {BuildConfig.decodeXor(""), "1", "2", "3", "4", "5", "6", "7", "8", "9", UAFMessage.xorText(""), BuildConfig.decodeXor(""), UAFMessage.xorText(""), BuildConfig.decodeXor(""), UAFMessage.xorText(""), BuildConfig.decodeXor("")};

            StringBuffer strHex = new StringBuffer(bytes.length * 2);

            for (int i = 0, j = 0; i < bytes.length; ++i) {
                // The high nibble is masked with 0xF after the shift because the byte is
                // sign-extended to int; for 0xA7 this gives index 10, and the low nibble gives 7.
                strHex.append(hexSymbols[((byte) (((byte) ((byte) (bytes[j] & 0xF0) >>> 4)) & 0xF))]);
                strHex.append(hexSymbols[((byte) (bytes[j] & 0xF))]);

                // j always equals i, so both index the same byte.
                ++j;
            }

            hexString = new String(strHex);
        }

        return (hexString);
    }

    public static byte[] copy(byte[] src) {
        byte[] dst = null;
        if (src == null) {
            dst = null;
        } else {
            dst = new byte[src.length];
            System.arraycopy(src, 0, dst, 0, dst.length);
        }
        return dst;
    }


    public static byte[] emptyBytes(long inputsize) {
        return new byte[] {};
    }


    public static byte[] concat(byte[] src1, byte[] src2) {
        byte[] dst = null;
        // A null side counts as empty, only two nulls give null, and every other result is a new
        // array.
        if (src1 == null && src2 == null) {
            dst = null;
        } else if (src1 == null) {
            dst = new byte[src2.length];
            System.arraycopy(src2, 0, dst, 0, src2.length);
        } else if (src2 == null) {
            dst = new byte[src1.length];
            System.arraycopy(src1, 0, dst, 0, src1.length);
        } else {
            dst = new byte[src1.length + src2.length];
            System.arraycopy(src1, 0, dst, 0, src1.length);
            System.arraycopy(src2, 0, dst, src1.length, src2.length);
        }
        return dst;
    }


    public static byte[] concat(byte[]... srcAll) {
        byte[] dst = null;
        if (srcAll == null) {
            dst = null;
        } else if (srcAll.length == 1) {
            dst = new byte[srcAll[0].length];
            System.arraycopy(srcAll[0], 0, dst, 0, srcAll[0].length);
        } else {
            dst = new byte[srcAll[0].length];
            System.arraycopy(srcAll[0], 0, dst, 0, srcAll[0].length); // start copy the first byte array to dst
            for(int idx = 1 ; idx < srcAll.length; idx++) {  // dst will be updated from second byte array in srcAll.
                // Each step goes through the two-argument concat, so a null entry after the first
                // is skipped and every step allocates a new array.
                dst = concat(dst, srcAll[idx]);
            }
        }
        return dst;
    }


    public static byte[] subBytes(byte[] srcBytes, int srcStart, int srcLength) {
        byte[] retByte = null;
        // Returns null when the source is null or the range runs past its end; for example, a
        // length of 10 with start 8 and length 3 gives null.
        if(srcBytes != null && srcBytes.length >= srcStart + srcLength) {
            retByte = new byte[srcLength];
            System.arraycopy(srcBytes, srcStart, retByte, 0, srcLength);
        }
        return retByte;
    }

}
