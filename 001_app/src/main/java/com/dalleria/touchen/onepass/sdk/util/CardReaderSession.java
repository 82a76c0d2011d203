package com.dalleria.touchen.onepass.sdk.util;

import java.security.SecureRandom;

/** A fresh random session token (hex) from which the secure store takes its key part. */
public class CardReaderSession {
    private static final SecureRandom RANDOM = new SecureRandom();

    public String getSessionToken() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
