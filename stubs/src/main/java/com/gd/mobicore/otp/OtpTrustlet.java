// Stand-in for the OTP trusted application that runs in the phone's TEE (reached through the
// MobiCore driver). It keeps each issued OTP (key, UPIN, try counter) in memory and answers the
// commands the app sends: a command number and fields by field id in, fields by id out
// (field 1 = result code).
package com.gd.mobicore.otp;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class OtpTrustlet {
    public static final int RESULT_OK = 0;
    public static final int RESULT_INVALID_UPIN = 1;
    public static final int RESULT_NOT_ISSUED = 2;
    public static final int RESULT_UPIN_LOCKED = 3;
    public static final int RESULT_UNKNOWN_COMMAND = 4;

    public static final int FIELD_RESULT = 1;
    public static final int FIELD_UPIN_TRY_LEFT = 105;
    public static final int FIELD_SERIAL = 107;
    public static final int FIELD_CLIENT_CHALLENGE = 302;
    public static final int FIELD_SERVER_CRYPTOGRAM = 303;
    public static final int FIELD_OTP_KEY = 305;
    public static final int FIELD_OTP_LENGTH = 308;
    public static final int FIELD_TIME_STEP = 309;
    public static final int FIELD_TIME = 402;
    public static final int FIELD_OTP_VALUE = 405;
    public static final int FIELD_OTP_TOTAL_VALID = 407;
    public static final int FIELD_OTP_EXPIRE = 408;
    public static final int FIELD_UPIN = 801;
    public static final int FIELD_NEW_UPIN = 802;

    private static final int MAX_UPIN_TRY = 5;

    private static class Record {
        byte[] key;
        String upin;
        int upinTryLeft = MAX_UPIN_TRY;
        short length = 6;
        short step = 30;
    }

    private static final Map<String, Record> records = new HashMap<String, Record>();
    private static byte[] challenge;

    private boolean open;

    public void openSession() {
        open = true;
    }

    public void closeSession() {
        open = false;
    }

    public static synchronized List<String> serials() {
        return new ArrayList<String>(records.keySet());
    }

    public synchronized Map<Integer, Object> invoke(int command, Map<Integer, Object> in) {
        if (!open) {
            throw new IllegalStateException("session not open");
        }
        Map<Integer, Object> out = new HashMap<Integer, Object>();
        out.put(FIELD_RESULT, run(command, in, out));
        return out;
    }

    private int run(int command, Map<Integer, Object> in, Map<Integer, Object> out) {
        String serial = (String) in.get(FIELD_SERIAL);
        Record r = serial == null ? null : records.get(serial);
        switch (command) {
            case 12: // initialize update: keep the client challenge for the cryptogram check
                challenge = (byte[]) in.get(FIELD_CLIENT_CHALLENGE);
                return RESULT_OK;
            case 13: // external authenticate: the server cryptogram must be SHA-256 of the challenge
                try {
                    byte[] expect = MessageDigest.getInstance("SHA-256").digest(challenge == null ? new byte[0] : challenge);
                    return MessageDigest.isEqual(expect, (byte[]) in.get(FIELD_SERVER_CRYPTOGRAM)) ? RESULT_OK : RESULT_UNKNOWN_COMMAND;
                } catch (Exception e) {
                    return RESULT_UNKNOWN_COMMAND;
                }
            case 16: // issue
                r = new Record();
                r.key = (byte[]) in.get(FIELD_OTP_KEY);
                if (in.get(FIELD_OTP_LENGTH) != null) r.length = (Short) in.get(FIELD_OTP_LENGTH);
                if (in.get(FIELD_TIME_STEP) != null) r.step = (Short) in.get(FIELD_TIME_STEP);
                records.put(serial, r);
                return RESULT_OK;
            case 11: // destroy
                records.remove(serial);
                return RESULT_OK;
        }
        if (r == null) {
            return RESULT_NOT_ISSUED;
        }
        switch (command) {
            case 201: // set the UPIN of a newly issued OTP
                r.upin = (String) in.get(FIELD_UPIN);
                r.upinTryLeft = MAX_UPIN_TRY;
                return RESULT_OK;
            case 14:
                out.put(FIELD_UPIN_TRY_LEFT, r.upinTryLeft);
                return RESULT_OK;
            case 230:
            case 210:
            case 220: {
                int check = checkUpin(r, (String) in.get(FIELD_UPIN));
                out.put(FIELD_UPIN_TRY_LEFT, r.upinTryLeft);
                if (check != RESULT_OK) {
                    return check;
                }
                if (command == 210) {
                    r.upin = (String) in.get(FIELD_NEW_UPIN);
                } else if (command == 220) {
                    long time = in.get(FIELD_TIME) != null ? (Long) in.get(FIELD_TIME) : System.currentTimeMillis() / 1000;
                    long counter = time / r.step;
                    out.put(FIELD_OTP_VALUE, totp(r.key, counter, r.length));
                    out.put(FIELD_OTP_TOTAL_VALID, (int) r.step);
                    out.put(FIELD_OTP_EXPIRE, (counter + 1) * r.step);
                }
                return RESULT_OK;
            }
        }
        return RESULT_UNKNOWN_COMMAND;
    }

    private int checkUpin(Record r, String upin) {
        if (r.upinTryLeft <= 0) {
            return RESULT_UPIN_LOCKED;
        }
        if (r.upin == null || !r.upin.equals(upin)) {
            r.upinTryLeft--;
            return RESULT_INVALID_UPIN;
        }
        r.upinTryLeft = MAX_UPIN_TRY;
        return RESULT_OK;
    }

    // RFC 6238 time-based OTP with HMAC-SHA1
    private static String totp(byte[] key, long counter, int digits) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key, "HmacSHA1"));
            byte[] h = mac.doFinal(ByteBuffer.allocate(8).putLong(counter).array());
            int o = h[h.length - 1] & 0x0f;
            int bin = ((h[o] & 0x7f) << 24) | ((h[o + 1] & 0xff) << 16) | ((h[o + 2] & 0xff) << 8) | (h[o + 3] & 0xff);
            int mod = 1;
            for (int i = 0; i < digits; i++) mod *= 10;
            return String.format("%0" + digits + "d", bin % mod);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
