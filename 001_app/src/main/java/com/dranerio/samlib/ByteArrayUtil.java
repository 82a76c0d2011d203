package com.dranerio.samlib;

public final class ByteArrayUtil
{
    public static final long TWO_POW_32 = (long) Math.pow(2, 32);

    public static byte getByte(int[] source, int byteOrder)
    {
        byte result;
        if (byteOrder == 0) {
            result = (byte)((source[3] & 0xff) >> 0);
        } else {
            result = (byte)((source[3] & 0xFF000000) >> 24);
        }
        return result;
    }

    public static int readWord(byte[] input, int start, int byteOrder)
    {
        int initial;
        if (byteOrder == 0) {
            int firstByte = (input[start + 0] & 0xff) << 24;
            int secondByte = (input[start + 1] & 0xff) << 16;
            int thirdByte = (input[start + 2] & 0xff) << 8;
            int fourthByte = input[start + 3] & 0xff;

            initial = firstByte | secondByte | thirdByte | fourthByte;
        }

        else
        {
            int firstByte = input[start + 0] & 0xff;
            int secondByte = (input[start + 1] & 0xff) << 8;
            int thirdByte = (input[start + 2] & 0xff) << 16;
            int fourthByte = (input[start + 3] & 0xff) << 24;

            initial = firstByte | secondByte | thirdByte | fourthByte;
        }
        return initial;
    }

    public static void copyBytes(byte[] destination, byte[] source, int length)
    {
        for (int i = 0; i < length; i++) {
            destination[i] = source[i];
        }
    }

    public static void setByte(int[] destination, int offset, byte value, int byteOrder)
    {
        if (byteOrder == 0) {
            int bytePos = 3 - offset % 4;
            int shift = bytePos * 8;
            int mask = 255 << shift;

            int preserve = mask ^ 0xFFFFFFFF;
            int byteMasked = (value & 0xff) << shift;

            int byteForSetting = preserve & destination[(offset / 4)];
            int byteForClearing = byteMasked & mask;

            destination[offset / 4] = (byteForClearing | byteForSetting);
        }

        else
        {
            int bytePos = offset % 4;
            int shift = bytePos * 8;
            int mask = 255 << shift;

            int preserve = mask ^ 0xFFFFFFFF;
            int byteMasked = (value & 0xff) << shift;

            int byteForSetting = byteMasked & mask;
            int byteForClearing = preserve & destination[(offset / 4)];

            destination[(offset / 4)] = (byteForSetting | byteForClearing);
        }
    }

    public static void packWord(int[] destination, int destinationOffset, byte[] source, int sourceOffset, int byteOrder)
    {
        if (byteOrder == 0) {
            destination[destinationOffset] = ((source[sourceOffset] & 0xFF) << 24 | (source[(sourceOffset + 1)] & 0xFF) << 16 | (source[(sourceOffset + 2)] & 0xFF) << 8 | source[(sourceOffset + 3)] & 0xFF);
        }
        else
        {
            int firstByte = source[sourceOffset] & 0xff;
            int secondByte = (source[(sourceOffset + 1)] & 0xff) << 8;
            int thirdByte = (source[(sourceOffset + 2)] & 0xff) << 16;
            int fourthByte = (source[(sourceOffset + 3)] & 0xff) << 24;

            int word = firstByte | secondByte | thirdByte | fourthByte;

            destination[destinationOffset] = word;
        }
    }

    public static void packWords(int[] destination, byte[] source, int byteOrder)
    {
        int wordCount = 4;
        for (int wordOffset = 0; wordOffset < wordCount; wordOffset++)
            packWord(destination, wordOffset, source, wordOffset * 4, byteOrder);
    }

    public static void copyWords(int[] destination, int[] source, int sourceOffset, int destinationSize)
    {
        int sourceSize = destinationSize / 4 + (destinationSize % 4 != 0 ? 1 : 0);

        for (int i = 0; i < sourceSize; i++)
            destination[i] = source[(sourceOffset + i)];
    }
}
