package com.dranerio.samlib;

public final class Base64Codec
{
    public char[] alphabet = new char[64];
    public byte [] decodeTable;

    public Base64Codec()
    {
        int i = 0;
        for (char c = 'A'; c <= 'Z'; c++) this.alphabet[i++] = c;
        for (char c = 'a'; c <= 'z'; c++) this.alphabet[i++] = c;
        for (char c = '0'; c <= '9'; c++) this.alphabet[i++] = c;

        this.alphabet[i++] = '+';
        this.alphabet[i++] = '/';

        this.decodeTable = new byte[128];
        for (i = 0; i < decodeTable.length; i++) this.decodeTable[i] = -1;
        for (i = 0; i < 64; i++) this.decodeTable[this.alphabet[i]] = (byte) i;
    }

    public final byte[] decode(String input)
    {
        char[] inArray = input.toCharArray();

        int inArrOffset = 0;
        int inArrLength = inArray.length;

        int outArrOffset = 0;
        int outArrBound = 0;

        if (inArrLength % 4 != 0) {
            throw new IllegalArgumentException(
                    "Length of Base64 encoded input string is not a multiple of 4.");
        }
        while (inArrLength > 0 && inArray[inArrLength - 1] == '=') inArrLength--;

        outArrBound = inArrLength * 3 / 4;
        byte[] outArr = new byte[outArrBound];

        while (inArrOffset < inArrLength) {
            // read four characters; missing trailing ones count as 'A'
            char ch0 = inArray[inArrOffset++];
            char ch1 = inArray[inArrOffset++];
            char ch2 = (inArrOffset < inArrLength) ? inArray[inArrOffset++] : 'A';
            char ch3 = (inArrOffset < inArrLength) ? inArray[inArrOffset++] : 'A';

            if (ch0 > 127 || ch1 > 127 || ch2 > 127 || ch3 > 127) {
                throw new IllegalArgumentException(
                        "Illegal character in Base64 encoded data.");
            }

            byte c0 = decodeTable[ch0];
            byte c1 = decodeTable[ch1];
            byte c2 = decodeTable[ch2];
            byte c3 = decodeTable[ch3];

            if ((c0 < 0) || (c1 < 0) || (c2 < 0) || (c3 < 0)) {
                throw new IllegalArgumentException(
                        "Illegal character in Base64 encoded data.");
            }

            // As four bytes represent three, we need to shift afterwards.
            int b1 = ((c1 & 0x0f) << 4) | ((c2 >>> 2) & 0x3f);
            int b2 = ((c2 & 0x03) << 6) | (c3 & 0x3f);

            outArr[outArrOffset++] = (byte) ((c0 << 2) | (c1 >>> 4));

            if (outArrOffset < outArrBound) {
                outArr[outArrOffset++] = (byte) b1;
            }

            if (outArrOffset < outArrBound) {
                outArr[outArrOffset++] = (byte) b2;
            }
        }

        return outArr;
    }

    public final char[] encode(byte[] inArray)
    {

        int inArrLength = inArray.length;
        int inArrOffset = 0;

        int outArrOffset = 0;
        int outArrBound = 0;

        outArrBound = (4 * inArrLength + 2) / 3;
        char[] outArr = new char[((inArrLength + 2) / 3) * 4];

        while (true) {
            // read three bytes
            if (inArrOffset < inArrLength) {
                int b0 = (int) inArray[inArrOffset++] & 0xff;

                int b1 = ((inArrOffset < inArrLength) ?
                        (int) inArray[inArrOffset++] & 0xff : 0);

                int b2 = ((inArrOffset < inArrLength) ?
                        (int) inArray[inArrOffset++] & 0xff : 0);

                int e0 = b0 >>> 2;
                int e1 = ((b0 & 0x03) << 4) | (b1 >>> 4);
                int e2 = ((b1 & 0x0f) << 2) | (b2 >>> 6);
                int e3 = b2 & 0x3f;

                // Write the encoded characters, '=' past the data length

                outArr[outArrOffset++] = alphabet[e0];
                outArr[outArrOffset++] = alphabet[e1];

                if (outArrOffset < outArrBound) {
                    outArr[outArrOffset++] = alphabet[e2];
                }
                else outArr[outArrOffset++] = '=';

                if (outArrOffset < outArrBound) {
                    outArr[outArrOffset++] = alphabet[e3];
                } else outArr[outArrOffset++] = '=';


            } else break;
        }

        return outArr;
    }
}
