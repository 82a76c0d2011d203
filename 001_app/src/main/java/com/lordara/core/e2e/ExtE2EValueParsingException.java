/*
 * A checked exception whose constructors build their message with decodeMessage over the static
 * byte table; the form taking a message appends the caller's text after the restored part.
 */
package com.lordara.core.e2e;

/**
 * E2E 값 파싱 중 에러 발생시 발생되는 예외.
 */
public class ExtE2EValueParsingException
    extends Exception
{
    private static final byte[] encodedMessage = {112, -78, -63, 30, -51, 4, 47, 19, -19, -17, -11, -11, -9, 16, 21,
            -17, -17, -1, 10, -5, 7, 34, -51, 21, -2, -11, -4, 11, -6, 1, 52, 26, -51, 4, 47, 19, -19, -17, -11, -11,
            -9, 16, 21, -17, -17, -1, 10, -5, 7, 34, -51, 21, -2, -11, -4, 11, -6, 1};

    public ExtE2EValueParsingException()
    {
        // All three factors are one less than in the other constructor, so the restored text
        // differs in length, table start and first value.
        super(decodeMessage(encodedMessage[29] - 1, encodedMessage[29] - 1, encodedMessage[29] - 1));
    }

    public ExtE2EValueParsingException(String message)
    {
        super(decodeMessage(encodedMessage[29], encodedMessage[29], encodedMessage[29] - 1) + message);
    }

    // 인코딩된 바이트 표에서 메시지 문자열을 복원한다.
    private static String decodeMessage(int lengthFactor, int indexFactor, int valueFactor)
    {
        int currentValue = valueFactor * 3 + 69;
        int length = lengthFactor * 2 + 27;
        byte[] table = encodedMessage;
        int tableIndex = 31 - indexFactor * 28;
        byte[] decoded = new byte[length];
        int decodedIndex;
        if (table == null)
        {
            currentValue = length - currentValue;
            decodedIndex = 0;
        }
        else
        {
            decodedIndex = 0;
        }
        while (true)
        {
            // The index is advanced before any read, so with indexFactor 1 the start is 3 and the
            // first byte read is at 4.
            tableIndex++;
            int nextIndex = decodedIndex + 1;
            // Each output byte is the previous value minus the next table byte, beginning at
            // valueFactor*3+69.
            decoded[decodedIndex] = (byte) currentValue;
            if (nextIndex == length)
            {
                // This String constructor turns each byte into a char whose high byte is zero.
                return new String(decoded, 0);
            }
            currentValue -= table[tableIndex];
            decodedIndex = nextIndex;
        }
    }
 }
