/*
 * Computes HMAC-based one-time passwords. generateOTP writes the counter as eight big-endian bytes
 * and computes an HMAC over them through INIMAC. It then takes four hash bytes, at a requested
 * offset or at the offset in the last byte's low nibble, and reduces the 31-bit value to the
 * requested number of digits. An optional Luhn-style check digit can be appended, and short
 * results are left-padded with a string rebuilt by decodeString. The MAC algorithm name also comes
 * from decodeString.
 */
package com.lordara.license.crypto;

import com.lordara.core.crypto.INIMAC;

/* HOTP 값을 생성하는 클래스 */
public class HOTP {

	/**
	 * Read only by decodeString.
	 */
	private static final byte[] secretKey4Kernel = { 0x6f, 0x47, (byte) 0xdc, (byte) 0xef, (byte) 0xf6, (byte) 0xe5, (byte) 0xf3, 0x25, (byte) 0xe3, (byte) 0xfc, (byte) 0xe5, (byte) 0xdc
		, (byte) 0xe6, (byte) 0xea, (byte) 0xe1
    };

    private static int padValue = 195;

    private static final int[] doubleDigitMap = {0, 2, 4, 6, 8, 1, 3, 5, 7, 9};
    private static final int[] powersOfTen = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000};

    // 테이블에 인코딩된 문자열을 복원한다.
    private static String decodeString(final int lengthSelector, final int startSelector, final int indexSelector) {
        byte[] table = secretKey4Kernel;
        int pos = 0;
        // Length is 12 or 1 for selector 0 or 1. Each later byte adds table[index]+15 to the
        // previous one. Example: selectors (0,0,0) give 12 bytes reading table indexes 4 through
        // 14.
        int index = 4-indexSelector*2;
        int length = 12-lengthSelector*11;
        int value = 72-startSelector*24;
        byte[] out = new byte[length];
        if (table == null) {
                value = index++ + value + 15;
        }
        for (;;) {
                out[pos++] = (byte)(value);
                if (pos == length) break;
                value = table[index++] + value + 15;
        }
        return new String(out, 0);
    }

    /**
     * Walks digits from the lowest, doubling the first and every other one. doubleDigitMap holds
     * the digit sum of each doubled digit. The result brings the total to a multiple of 10.
     * Example: Num 12, digits 2: 2 becomes 4, 1 stays 1, sum 5, result 5.
     */
    public int checkSum(long Num, int digits) {
        int sum = 0;
        boolean m_v = true; // 현재 자리를 두 배로 할지 여부
        while(digits-- > 0)
        {
                int cur = (int)(Num % 10);
                Num = Num / 10;
                if(m_v) {
                        cur = doubleDigitMap[cur];
                }
                sum += cur;
                m_v = !m_v;
        }
        int result = sum % 10;

        if(result > 0)
            result = 10 - result;

        return result;
    }

    /*
        num ==> long 형식의 code 값
        digits ==> OTP 자릿수
        addCheckSum ==> 최종 OTP에 검증숫자를 붙일지 여부
        truncationOffset
     */
    public String generateOTP(byte[] key,
                               long num,
                               final int digits,
                               boolean addCheckSum,
                               int truncationOffset) {
        String result;

        byte[] value = new byte[8];
        for (int i = value.length - 1; i >= 0; i--) {

            value[i] = (byte) (num & 0xFF);
            num >>= 8;
        }

        byte[] hash = hmacSHA1(key, value);

        // The low nibble gives 0..15; for a 20-byte hash, offset+3 is at most 18, which stays in
        // range.
        int offset = hash[hash.length - 1] & 0x0F;

        // Offsets outside 0..length-5 fall back to the dynamic offset. For a 20-byte hash the
        // limit is 16, so a requested 16 also falls back.
        if (truncationOffset < 0 || truncationOffset >= (hash.length - 4))
            truncationOffset = offset;

        // Masking the top byte with 0x7F keeps binary non-negative before the modulo.
        int binary =
                ((hash[truncationOffset] & 0x7F) << 24)
                        | ((hash[truncationOffset + 1] & 0xFF) << 16)
                        | ((hash[truncationOffset + 2] & 0xFF) << 8)
                        | (hash[truncationOffset + 3] & 0xFF);

        // digits must be 0 through 8 to index powersOfTen. Example: binary 1234567890 with 6
        // digits gives 567890.
        int otp = binary %
                powersOfTen[digits];
        if (addCheckSum) {
            otp = otp * 10 + checkSum(otp, digits);
        }
        result = Integer.toString(otp);

        // Target width counts the check digit. Example: otp 4321 with 6 digits gets the padding
        // string prepended until the length reaches 6.
        int i = digits + (addCheckSum ? 1 : 0);
        // 195 & 5 is 1, so the padding string comes from selectors (1,1,0): one byte, with no
        // table byte read.
        int s_thr = padValue & 0x05;
        while (result.length() < i) {
            result = decodeString(s_thr, s_thr, s_thr-1) + result;
        }
        return result;
    }

    public byte[] hmacSHA1(byte[] keyBytes, byte[] text) {
        INIMAC mac = new INIMAC();
        byte[] value = null;
        try {
                // On failure the exception is printed and null is returned, so generateOTP then
                // throws NullPointerException at hash.length.
                value = mac.doMac(text, decodeString(0, 0, 0), keyBytes);
        } catch (Exception e) {
                e.printStackTrace();
        }
        return value;
    }
}
