/*
 * Encodes bytes to Base64 into an output array supplied by the caller, possibly across several
 * process calls. Up to two leftover bytes from a call that is not final wait in tailBuffer and
 * start the next group. linesRemaining carries the line position between calls, so line breaks
 * fall every 76 characters. The finishing call writes the last partial group, optional padding and
 * the final line terminator.
 */
package com.dalleria.touchen.onepass.sdk.raonhttps;

class Base64Encoder extends Base64Coder {

    /**
     * Each line holds groups of four characters, so 19 gives 76-character lines; process resets to
     * the literal 19, not to this field.
     */
    public static final int LINE_LENGTH = 19;

    private static final byte[] URL_SAFE_ALPHABET = {
            (byte) 'A', (byte) 'B', (byte) 'C', (byte) 'D', (byte) 'E',
            (byte) 'F', (byte) 'G', (byte) 'H', (byte) 'I', (byte) 'J',
            (byte) 'K', (byte) 'L', (byte) 'M', (byte) 'N', (byte) 'O',
            (byte) 'P', (byte) 'Q', (byte) 'R', (byte) 'S', (byte) 'T',
            (byte) 'U', (byte) 'V', (byte) 'W', (byte) 'X', (byte) 'Y',
            (byte) 'Z',
            (byte) 'a', (byte) 'b', (byte) 'c', (byte) 'd', (byte) 'e',
            (byte) 'f', (byte) 'g', (byte) 'h', (byte) 'i', (byte) 'j',
            (byte) 'k', (byte) 'l', (byte) 'm', (byte) 'n', (byte) 'o',
            (byte) 'p', (byte) 'q', (byte) 'r', (byte) 's', (byte) 't',
            (byte) 'u', (byte) 'v', (byte) 'w', (byte) 'x', (byte) 'y',
            (byte) 'z',
            (byte) '0', (byte) '1', (byte) '2', (byte) '3', (byte) '4',
            (byte) '5', (byte) '6', (byte) '7', (byte) '8', (byte) '9',
            '-', '_'
    };

    private static final byte[] STANDARD_ALPHABET = {
            (byte) 'A', (byte) 'B', (byte) 'C', (byte) 'D', (byte) 'E',
            (byte) 'F', (byte) 'G', (byte) 'H', (byte) 'I', (byte) 'J',
            (byte) 'K', (byte) 'L', (byte) 'M', (byte) 'N', (byte) 'O',
            (byte) 'P', (byte) 'Q', (byte) 'R', (byte) 'S', (byte) 'T',
            (byte) 'U', (byte) 'V', (byte) 'W', (byte) 'X', (byte) 'Y',
            (byte) 'Z',
            (byte) 'a', (byte) 'b', (byte) 'c', (byte) 'd', (byte) 'e',
            (byte) 'f', (byte) 'g', (byte) 'h', (byte) 'i', (byte) 'j',
            (byte) 'k', (byte) 'l', (byte) 'm', (byte) 'n', (byte) 'o',
            (byte) 'p', (byte) 'q', (byte) 'r', (byte) 's', (byte) 't',
            (byte) 'u', (byte) 'v', (byte) 'w', (byte) 'x', (byte) 'y',
            (byte) 'z',
            (byte) '0', (byte) '1', (byte) '2', (byte) '3', (byte) '4',
            (byte) '5', (byte) '6', (byte) '7', (byte) '8', (byte) '9',
            '+', '/'
    };

    /**
     * Holds input bytes that do not yet form a full three-byte group; tailLength gives how many
     * there are (0 to 2).
     */
    private final byte[] tailBuffer;
    private final byte[] alphabet;
    /**
     * Groups still allowed on the current line. It is -1 when line breaking is off, and counting
     * down from there never reaches zero, so no newline is written.
     */
    private int linesRemaining;
    int tailLength;
    public final boolean addPadding;
    public final boolean breakLines;
    public final boolean useCarriageReturn;

    /**
     * Without NO_PADDING and DONT_BREAK_LINES, padding and line breaks are on; USE_CRLF turns on
     * CR LF endings and URL_SAFE selects the '-' '_' alphabet.
     */
    public Base64Encoder(int options, byte[] output) {
        this.output = output;
        this.addPadding = (options & Base642.NO_PADDING) == 0;
        this.breakLines = (options & Base642.DONT_BREAK_LINES) == 0;
        this.useCarriageReturn = (options & Base642.USE_CRLF) != 0;
        this.alphabet = ((options & Base642.URL_SAFE) == 0 ? STANDARD_ALPHABET : URL_SAFE_ALPHABET);
        this.tailBuffer = new byte[2];
        this.tailLength = 0;
        this.linesRemaining = this.breakLines ? LINE_LENGTH : -1;
    }

    @Override
    public int estimateOutputSize(int inputSize) {
        // Rough size bound; for example, 30 bytes give 48 + 10 = 58.
        return (inputSize * 8) / 5 + 10;
    }

    @Override
    public boolean process(byte[] input, int start, int len, boolean finish) {
        byte[] dst = output;

        byte[] tbl = alphabet;
        int remaining = linesRemaining;
        int rem = len + start;
        int di = 0;
        // -1 means no carried group, because any real 24-bit group value is non-negative.
        int combined = -1;
        // complete a group with bytes left over from the previous call
        switch (tailLength) {
            case 2:
                // One more input byte is needed to complete the group; otherwise the tail stays
                // for a later call.
                if (start + 1 <= rem) {
                    combined = (tailBuffer[0] & 0xFF) << 16 |
                            (tailBuffer[1] & 0xFF) << 8 |
                            (input[(start++)] & 0xFF);
                    tailLength = 0;
                }
                break;
            case 1:
                if (start + 2 <= rem) {
                    combined = (tailBuffer[0] & 0xFF) << 16 |
                            (input[(start++)] & 0xFF) << 8 |
                            (input[(start++)] & 0xFF);
                    tailLength = 0;
                }
                break;
        }
        if (combined != -1) {
            // Each 6-bit slice, from high to low, indexes the alphabet.
            dst[0] = tbl[(combined >> 18 & 0x3F)];
            dst[1] = tbl[(combined >> 12 & 0x3F)];
            dst[2] = tbl[(combined >> 6 & 0x3F)];
            dst[3] = tbl[(combined & 0x3F)];
            di += 4;
            remaining--;
            // After 19 groups on this line, end it with CR LF or LF and start a new count.
            if (remaining == 0) {
                if (useCarriageReturn) {
                    dst[di] = 13;
                    di++;
                }
                dst[di] = '\n';
                di++;
                remaining = 19;
            }
        }
        int p = start;
        // The loop runs only while three whole input bytes remain from p.
        int left = rem - 3;
        while (p <= left) {
            combined = (input[p] & 0xFF) << 16 | (input[(p + 1)] & 0xFF) << 8 | input[(p + 2)] & 0xFF;

            dst[di] = tbl[(combined >> 18 & 0x3F)];
            dst[(di + 1)] = tbl[(combined >> 12 & 0x3F)];
            dst[(di + 2)] = tbl[(combined >> 6 & 0x3F)];
            dst[(di + 3)] = tbl[(combined & 0x3F)];
            p += 3;
            di += 4;
            remaining--;
            if (remaining == 0) {
                if (useCarriageReturn) {
                    dst[di] = 13;
                    di++;
                }
                dst[di] = '\n';
                di++;
                remaining = 19;
            }
        }
        if (finish) {
            // encode the final one or two bytes
            if (p - tailLength == rem - 1) {
                int t = 0;
                combined = (tailLength > 0 ? tailBuffer[(t++)] : input[(p++)]) & 0xFF;

                combined <<= 4;
                tailLength -= t;
                dst[(di++)] = tbl[(combined >> 6 & 0x3F)];
                dst[(di++)] = tbl[(combined & 0x3F)];
                if (addPadding) {
                    dst[(di++)] = '=';
                    dst[(di++)] = '=';
                }
                if (breakLines) {
                    if (useCarriageReturn) {
                        dst[di] = 13;
                        di++;
                    }
                    dst[di] = '\n';
                    di++;
                }
            } else if (p - tailLength == rem - 2) {
                int t = 0;
                combined = (tailLength > 1 ? tailBuffer[(t++)] : input[(p++)]) & 0xFF;

                combined <<= 10;
                if (tailLength > 0) {
                    combined |= ((tailBuffer[(t++)] & 0xFF) << 2);
                } else {
                    combined |= ((input[(p++)] & 0xFF) << 2);
                }
                tailLength -= t;
                dst[(di++)] = tbl[(combined >> 12 & 0x3F)];
                dst[(di++)] = tbl[(combined >> 6 & 0x3F)];
                dst[(di++)] = tbl[(combined & 0x3F)];
                if (addPadding) {
                    dst[(di++)] = '=';
                }
                if (breakLines) {
                    if (useCarriageReturn) {
                        dst[di] = 13;
                        di++;
                    }
                    dst[di] = '\n';
                    di++;
                }
            } else if ((breakLines) && (di > 0) && (remaining != 19)) {
                if (useCarriageReturn) {
                    dst[di] = 13;
                    di++;
                }
                dst[di] = '\n';
                di++;
            }
            assert (tailLength == 0);
            assert (p == rem);
        } else {
            // keep the incomplete group for the next call
            if (p == rem - 1) {
                tailBuffer[(tailLength++)] = input[p];
            } else if (p == rem - 2) {
                tailBuffer[(tailLength++)] = input[p];
                tailBuffer[(tailLength++)] = input[(p + 1)];
            }
        }
        // Callers read outputLength to know how much of output is valid; the line position carries
        // over to the next call.
        outputLength = di;
        linesRemaining = remaining;
        return true;
    }
}
