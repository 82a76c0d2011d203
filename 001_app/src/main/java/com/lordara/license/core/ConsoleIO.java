/*
 * Console helpers that print a numbered list and read a choice, repeat a question until one of two
 * answers is typed, show a message and wait for a line, or print a prompt and return the typed
 * line. All four write through the static output handle and read through the static input handle,
 * so both must be set before any call. selectFrom builds on prompt. Fixed text fragments are
 * rebuilt at call time by decode. Print and read failures are printed, then rethrown as a
 * RuntimeException that carries only the original exception's text.
 */
package com.lordara.license.core;

import com.lordara.license.cons.InputHandle;
import com.lordara.license.cons.OutputHandle;

/**
 *  Console UI에서 사용하는 Console I/O class
 */
final class ConsoleIO
{
    //~ Static fields/initializers -------------------------------------------------------------------------------------

    /** Console input/output */
    static InputHandle input;
    /**
     * Neither handle is assigned in this class, so code elsewhere in the package must set both
     * before use; a null handle surfaces as a RuntimeException from whichever method touches it.
     */
    static OutputHandle output;

    /**
     * decode reads this table as a running sum: each entry, added to the previous character code
     * minus 956, gives the next character.
     */
    private static final short[] encoded =
    {
        105, -67, 107, 104, 979, 969, 973, 926, 964, 947, 1005, 914, 987, 919, 973,
        997, 962, 941, 969, 874, -11200, -4972, 19040, -19040, 2860, 3381, 939, 1796, 15814, 982, 930,
        4985
    };
    /**
     * seed is ORed with constants at call sites to form decode arguments, so changing it changes
     * the rebuilt text.
     */
    private static int seed = 65;

    /**
     *  encoded 배열에서 문자열을 복원한다.
     */
    private static String decode(int base, int offset, int count)
    {
        short[] data;
        int idx;
        char[] buf;
        int i;
        int a;
        int len;

        data = encoded;
        // The first character's code comes from base alone; a count of 0 therefore reads no table
        // entry.
        a = -16096 - base;
        // Reading starts four entries past offset, and count entries are consumed, so offset + 4 +
        // count must not exceed the table length of 32 or ArrayIndexOutOfBoundsException is
        // thrown.
        idx = offset + 4;
        len = count + 1;
        buf = new char[len];
        i = 0;
        if (data == null)
        {
            a = len + a - 956;
            idx++;
        }
        for (;;)
        {
            buf[i++] = (char) a;
            if (i == len)
            {
                break;
            }
            // The sum is cast to char when stored, so it wraps to 16 bits.
            a = data[idx] + a - 956;
            idx++;
        }
        return new String(buf);
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    /**
     *  <p></p><code>selectFrom</code> <p></p><i>목록을 출력하고 선택된 index를 돌려준다. 잘못된 입력이면 -1.</i><p></p>
     */
    public static int selectFrom(String[] selections)
    {
        // Items are numbered from 1 on screen while the returned choice is zero-based, so typing 1
        // returns 0.
        for (int i = 0; i < selections.length; i++)
        {
            // With seed 65 this gives base -16137 and offset 5, hence count 1: a two-character
            // fragment read from table index 9; the values are the same on every pass.
            int itemBase = seed | 0xffffc0b6;
            int itemOffset = itemBase & 0xd;
            String itemMsg = decode(-16105, 0, 5) + ( i + 1 ) +
                             decode(itemBase, itemOffset, itemOffset - 4) +
                             selections[i];
            try
            {
                output.println(itemMsg);
            }
            catch ( Exception e )
            {
                e.printStackTrace();
                throw new RuntimeException(e.toString());
            }
        }

        // A read failure inside prompt leaves selectFrom as a RuntimeException, not as -1.
        String input = prompt(decode(0, 27, 1));
        int choice = -1;

        try
        {
            // Parsing, the minus one and the array access below share one try, so text that is not
            // a number, 0, a number above the list size, a null line, or a null entry at that
            // index all end as -1.
            choice = Integer.parseInt(input) - 1;

            // index 범위 확인
            selections[choice].substring(0);
        }
        catch ( Exception e )
        {
            choice = -1;
        }

        return choice;
    }

    // ---- Message/Prompt
    /**
     *  <p></p><code>confirm</code><p></p>
     */
    public static boolean confirm(String message)
    {
        try
        {
            String confirmMsg = message + decode(-16136, 6, 5);
            String input = null;
            boolean confirmed = false;

            // Each pass reprints the question and compares the trimmed, upper-cased answer with
            // two one-character strings: the first returns true, the second ends the loop with
            // false, and anything else asks again.
            do
            {
                output.print(confirmMsg);
                // A null line makes trim throw, which leaves through the catch as a
                // RuntimeException.
                input = ConsoleIO.input.readLine();

                if (input.trim()
                         .toUpperCase()
                         .equals(decode(seed | 0xffffc086, 27, 0)))
                {
                    confirmed = true;
                    break;
                }
            }
            while ( !input.trim()
                          .toUpperCase()
                          .equals(decode(-16174, 27, 0)) );

            return confirmed;
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }
    }

    /**
     *  <p></p><code>showMessage</code> <p></p><i>message를 출력하고 입력을 기다린다.</i><p></p>
     */
    public static void showMessage(String message)
    {
        try
        {
            if (message == null)
            {
                // With seed 65 this gives base -16165, offset 11 and count 14, a 15-character
                // default text read from table indices 15 to 28.
                int base = seed | 0xffffc09a;
                int offset = base & 0x2f;

                output.print(decode(base, offset, offset + 3));
            }
            else
            {
                output.print(message);
            }
            // The line read is discarded; the call only blocks until the user presses Enter.
            input.readLine();
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }
    }

    /**
     *  <p></p><code>prompt</code><p></p>
     */
    public static String prompt(String message)
    {
        try
        {
            output.print(message + decode(-16128, 25, 2));

            // The line is returned as read, without trimming.
            return input.readLine();
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }
    }
}
