package com.dranerio.samlib;

public final class AnsiX923Padding implements PaddingScheme {

    private final byte zeroValue;
    private String padValue;

    public AnsiX923Padding()
    {
        this.padValue = "ANSI-X.923-Padding";
        this.zeroValue = 0;
    }

    /**
     * Implementation of the ANSI X.923 padding scheme.
     * Fill a byte array with zeroes and indicate in the last byte the
     * number of padded bytes (including the indicator byte).
     */
    @Override
    public final byte[] pad(byte[] a)
    {
        int blockSize = 16;

        // Calculate pad byte count
        int pads = blockSize - (a.length % blockSize);
        if (pads <= blockSize) {
            // We need padding

            // Create new array
            byte[] padded = new byte[a.length + pads];

            // Copy array on large array
            System.arraycopy(a, 0, padded, 0, a.length);

            // Fill pads
            for (int i = 0; i < pads; i++) {
                padded[a.length + i] = zeroValue;
            }

            // Indicate count on last byte
            padded[padded.length-1] = (byte)pads;


            // Return padded array
            return padded;
        }

        else return a;
    }

    @Override
    public final byte[] unpad(byte[] a)
    {
        // Get last byte and check
        int count = a[a.length-1] & 0xFF;
        boolean invalidLength = count >= 1 && count <= 16 && count <= a.length;
        for (int i = 2; invalidLength && i <= count; i++) {
            invalidLength = a[a.length - i] == zeroValue;
        }
        if (invalidLength) {

            byte[] sized = new byte[a.length - count];

            System.arraycopy(a, 0, sized, 0, sized.length);

            return sized;
        } else return a;
    }
}
