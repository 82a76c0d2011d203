package com.dalleria.touchen.onepass.sdk.raonhttps;

/**
 * Base64 decoding (the standard or, with URL_SAFE, the URL-safe alphabet) into the given output
 * buffer; padding and line breaks are skipped, any other character fails the input.
 */
class Base64Decoder extends Base64Coder {
    private final boolean urlSafe;
    private int bits;
    private int bitCount;

    public Base64Decoder(int flags, byte[] output) {
        this.output = output;
        this.urlSafe = (flags & Base642.URL_SAFE) != 0;
    }

    private int valueOf(byte c) {
        if (c >= 'A' && c <= 'Z') return c - 'A';
        if (c >= 'a' && c <= 'z') return c - 'a' + 26;
        if (c >= '0' && c <= '9') return c - '0' + 52;
        if (c == (urlSafe ? '-' : '+')) return 62;
        if (c == (urlSafe ? '_' : '/')) return 63;
        return -1;
    }

    @Override
    public boolean process(byte[] input, int offset, int length, boolean finish) {
        int out = outputLength;
        for (int i = offset; i < offset + length; i++) {
            byte c = input[i];
            if (c == '=' || c == '\n' || c == '\r' || c == ' ' || c == '\t') {
                continue;
            }
            int v = valueOf(c);
            if (v < 0) {
                return false;
            }
            bits = (bits << 6) | v;
            bitCount += 6;
            if (bitCount >= 8) {
                bitCount -= 8;
                output[out++] = (byte) (bits >> bitCount);
                bits &= (1 << bitCount) - 1;
            }
        }
        outputLength = out;
        return !finish || bitCount < 6;
    }

    @Override
    public int estimateOutputSize(int inputSize) {
        return inputSize * 3 / 4 + 10;
    }
}
