package com.dalleria.touchen.onepass.sdk;

public final class XorDecoder {

    // Decodes from the end: characters alternate between XOR 0x1F and XOR 0x41.
    public static String xorText(String encoded) {
        int len = encoded.length();
        char[] decoded = new char[len];
        int i = len - 1;
        while (i >= 0) {
            char c = encoded.charAt(i);
            int next = i - 1;
            decoded[i] = (char) (c ^ 0x1F);
            if (next < 0) {
                break;
            }
            i = next - 1;
            decoded[next] = (char) (encoded.charAt(next) ^ 0x41);
        }
        return new String(decoded);
    }
}
