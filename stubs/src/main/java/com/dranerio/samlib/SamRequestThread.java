// Stand-in for the card SAM (a secure access module device that the library reaches, not
// available): it answers each request of the card flow on a worker thread and posts the answer to
// the session's handler as (what 1, arg1 step + 1). The SAM hands out the cards' sector keys and, for
// the card data, a transaction number and the card data enciphered under its own key.
package com.dranerio.samlib;

import android.os.Handler;
import android.os.Message;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SamRequestThread {

    /** Key A that the SAM gives for sector 0 and sector 12 (the cards' issued key). */
    static final String SECTOR_KEY = "A0A1A2A3A4A5";

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Handler handler;
    private final byte[] samKey = new byte[16];
    private boolean testServer = false;

    public SamRequestThread(Handler handler) {
        this.handler = handler;
        RANDOM.nextBytes(samKey);
    }

    public void setTestServer() {
        testServer = true;
    }

    /** Registers the app with the SAM: arg2 1 when a package and model are given, else -1. */
    public void startPackageCheck(final String packageName, final String model) {
        new Thread() {
            @Override
            public void run() {
                boolean ok = packageName != null && packageName.length() > 0 && model != null;
                post(1, 10, ok ? 1 : -1, null);
            }
        }.start();
    }

    public void startWithPayload(final int step, final byte[] request) {
        new Thread() {
            @Override
            public void run() {
                try {
                    post(1, step + 1, 0, answer(step, new String(request, StandardCharsets.US_ASCII)));
                } catch (Exception e) {
                    post(-1, -1, 0, "MM90+SAM error".getBytes(StandardCharsets.UTF_8));
                }
            }
        }.start();
    }

    private byte[] answer(int step, String request) throws Exception {
        String[] fields = request.split("\\|");
        if (!fields[0].equals("REQ" + step) || fields[1].length() == 0) {
            return "N|SE01|bad request|".getBytes(StandardCharsets.US_ASCII);
        }
        if (step == 0 || step == 1) {
            return ("Y|0000|OK|" + SECTOR_KEY).getBytes(StandardCharsets.US_ASCII);
        }
        byte[] cardData = fromHex(fields[2]);
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(request.getBytes(StandardCharsets.US_ASCII));
        long number = 0;
        for (int i = 0; i < 6; i++) {
            number = (number << 8) | (digest[i] & 0xff);
        }
        String transactionNo = String.format("%012d", number % 1000000000000L);
        byte[] iv = new byte[16];
        RANDOM.nextBytes(iv);
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(samKey, "AES"), new IvParameterSpec(iv));
        byte[] enc = aes.doFinal(cardData);
        byte[] out = new byte[iv.length + enc.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(enc, 0, out, iv.length, enc.length);
        return (transactionNo + "+" + Base64.getEncoder().encodeToString(out)).getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] fromHex(String text) {
        byte[] out = new byte[text.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    private void post(int what, int arg1, int arg2, byte[] obj) {
        Message msg = Message.obtain(handler, what, arg1, arg2, obj);
        handler.sendMessage(msg);
    }
}
