/*
 * Static entry points for Base64. Decoding sizes a buffer and hands the bytes to Base64Decoder.
 * Encoding works out the exact output size from the flags, allocates that buffer, and runs
 * Base64Encoder in one finishing call. The flags are bit values combined with OR and read by the
 * helper classes.
 */
package com.dalleria.touchen.onepass.sdk.raonhttps;

import com.priretec.fido.uaf.application.ReturnUAFRequest;
import com.dalleria.touchen.onepass.sdk.structs.AuthStrings;

import java.io.UnsupportedEncodingException;

class Base642 {

    /**
     * Bit flags that callers combine with |; for example, NO_PADDING | URL_SAFE gives 9.
     */
    public static final int NO_OPTIONS = 0;
    public static final int NO_PADDING = 1;
    public static final int DONT_BREAK_LINES = 2;

    public static final int URL_SAFE = 8;
    public static final int USE_CRLF = 4;
    public static final int OPTION_16 = 16;

    private Base642()
    {
    }

    public static byte[] decodeBytes(byte[] input, int offset, int offsetmax, int flags)
    {
        // The buffer is sized at three bytes per four input characters; the decoder fills it and
        // reports the real count in outputLength.
        Base64Decoder helper = new Base64Decoder(flags, new byte[offsetmax * 3 / 4]);
        if (!helper.process(input, offset, offsetmax, true)) {
            throw new IllegalArgumentException(AuthStrings.xorDecode(""));
        }
        // Return the buffer itself when it is exactly full; otherwise copy out only the written
        // prefix.
        if (helper.outputLength == helper.output.length) {
            return helper.output;
        }
        byte[] temp = new byte[helper.outputLength];
        System.arraycopy(helper.output, 0, temp, 0, helper.outputLength);
        return temp;
    }

    public static byte[] decodeString(String s, int flags)
    {
        // The string is turned into bytes with the platform default charset.
        return decodeAll(s.getBytes(), flags);
    }

    public static byte[] decodeAll(byte[] input, int flags)
    {
        return decodeBytes(input, 0, input.length, flags);
    }

    public static byte[] encodeAll(byte[] input, int flags)
    {
        return encodeBytes(input, 0, input.length, flags);
    }

    public static String encodeToString(byte[] input, int flags)
    {
        try {
            return new String(encodeAll(input, flags), ReturnUAFRequest.decodeString(""));
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    public static String encodeRangeToString(byte[] input, int offset, int offsetmax, int flags) {
        try {
            return new String(encodeBytes(input, offset, offsetmax, flags), ReturnUAFRequest.decodeString(""));
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    public static byte[] encodeBytes(byte[] input, int offset, int offsetmax, int flags) {
        Base64Encoder helper = new Base64Encoder(flags, null);

        // Each full three-byte group gives four characters. For example, 5 bytes give 4, then 4
        // more with padding (8 in total) or 3 more without it (7).
        int output_len = offsetmax / 3 * 4;
        if (helper.addPadding) {
            if (offsetmax % 3 > 0) {
                output_len += 4;
            }
        } else {
            switch (offsetmax % 3) {
                case 1:
                    output_len += 2;
                    break;
                case 2:
                    output_len += 3;
            }
        }

        if ((helper.breakLines) && (offsetmax > 0)) {
            // Each output line holds 57 input bytes (19 groups), so 58 bytes need two separators
            // of one or two bytes each.
            int lines = (offsetmax - 1) / 57 + 1;
            int separator_len = helper.useCarriageReturn ? 2 : 1;
            output_len += lines * separator_len;
        }

        // Base64Encoder never allocates, so its output buffer must be set before process runs.
        helper.output = new byte[output_len];
        helper.process(input, offset, offsetmax, true);

        assert (helper.outputLength == output_len);
        return helper.output;
    }
}
