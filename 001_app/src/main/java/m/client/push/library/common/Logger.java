/*
 * Wraps android.util.Log so that tags and prefixes come from the calling frame, and prints byte
 * data as hex dumps. Caller-facing methods read the stack trace at index 3 as their caller, turn
 * its file name into the tag through checkFileName, and prefix the method name and sometimes the
 * line number. The level methods e, w, i, d and v gate on PushLog.setLevel, while the print and
 * printHex families are skipped only when PushLog.setLevel equals PushLog.NONE. The printHex
 * overloads narrow step by step from ByteBuffer to array slice to whole array, and the last one
 * formats rows of 16 bytes. setStartTime and setEndTime share the static start time.
 */
package m.client.push.library.common;

import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class Logger {

    public static boolean USE_LOG = false;
    /**
     * Switch for every printHex overload: while it is false each of them returns without output,
     * before the PushLog level is looked at.
     */
    public static boolean HEX_LOG = false;
    public static int setLevel = 999;

    /**
     * These mirror the android.util.Log levels so that print(int, String, String, String) can
     * switch on them.
     */
    public static final int VERBOSE = android.util.Log.VERBOSE;
    public static final int DEBUG = android.util.Log.DEBUG;
    public static final int INFO = android.util.Log.INFO;
    public static final int WARN = android.util.Log.WARN;
    public static final int ERROR = android.util.Log.ERROR;
    public static final int ASSERT = android.util.Log.ASSERT;
    /**
     * Set by setStartTime. It stays 0 until that is first called, so setEndTime before then
     * measures from the epoch.
     */
    private static long start = 0;

    /**
     * Maps one digit to a character: 0-9 give '0'-'9' and 10 and up give lowercase letters, e.g.
     * 11 with radix 16 gives 'b'. A digit outside [0, radix) or a radix outside
     * Character.MIN_RADIX..MAX_RADIX gives '\0'.
     */
    public static char forDigit(int digit, int radix) {
    	if ((digit >= radix) || (digit < 0)) {
    	    return '\0';
    	}
    	if ((radix < Character.MIN_RADIX) || (radix > Character.MAX_RADIX)) {
    	    return '\0';
    	}
    	if (digit < 10) {
    	    return (char) ('0' + digit);
    	}
    	return (char) ('a' + digit - 10);
    }
    
    /**
     * Marks what the hex dump shows as '.': codes below 0x20 and above 0x7d. That includes '~',
     * and also negative bytes, which become chars of 0xFF80 and up when cast.
     */
    public static boolean isInvalidCharacter(char c) {
    	return (c < 0x20 || c > 0x7d);
    }

    public static void printHex(String title, ByteBuffer input, int inOff, int len) {
        if (HEX_LOG) {
            try {
                // ste[3] is read as the frame that called this method, so it must be called
                // directly from the code being logged. Any extra wrapper in between would put the
                // wrapper's file and method in the tag instead.
                StackTraceElement[] ste = Thread.currentThread().getStackTrace();
                String method = ste[3].getMethodName();
                String filename = ste[3].getFileName();
                filename = checkFileName(filename);

                printHex(VERBOSE, filename, method, title, input, inOff, len);
            } catch (NullPointerException e) {
            }
        }
    }

    /**
     * Copies inOff + len bytes from the start of the buffer, not from its position, then restores the
     * position. inOff applies to the copied array. For example, with position 10 and len 8, bytes
     * 0..7 are shown.
     */
    public static void printHex(int level, String clsName, String methodName, String title, ByteBuffer input, int inOff, int len) {
        if (HEX_LOG) {
            boolean isUse_log = (PushLog.setLevel == PushLog.NONE) ? false : true;

            if (isUse_log) {
                int _tmpPos = input.position();
                ((Buffer) input).rewind();
                // The buffer's limit must be at least inOff + len, or get throws
                // BufferUnderflowException, which no catch here handles.
                byte[] _tmp = new byte[inOff + len];
                input.get(_tmp);
                ((Buffer) input).position(_tmpPos);

                printHex(level, clsName, methodName, title, _tmp, inOff, len);
            }
        }
    }

    public static void printHex(byte[] input) {
        if (HEX_LOG) {
            boolean isUse_log = (PushLog.setLevel == PushLog.NONE) ? false : true;

            if (isUse_log) {
                try {
                    StackTraceElement[] ste = Thread.currentThread().getStackTrace();
                    String method = ste[3].getMethodName();
                    String filename = ste[3].getFileName();
                    filename = checkFileName(filename);

                    printHex(VERBOSE, filename, method, input);
                } catch (NullPointerException e) {
                }
            }
        }
    }

    public static void printHex(String title, byte[] input, int inOff, int len) {
        if (HEX_LOG) {
            boolean isUse_log = (PushLog.setLevel == PushLog.NONE) ? false : true;

            if (isUse_log) {
                try {
                    StackTraceElement[] ste = Thread.currentThread().getStackTrace();
                    String method = ste[3].getMethodName();
                    String filename = ste[3].getFileName();
                    filename = checkFileName(filename);

                    printHex(VERBOSE, filename, method, title, input, inOff, len);
                } catch (NullPointerException e) {
                }
            }
        }
    }

    public static void printHex(int level, String clsName, String methodName, String title, byte[] input, int inOff, int len) {
        if (HEX_LOG) {
            boolean isUse_log = (PushLog.setLevel == PushLog.NONE) ? false : true;

            if (isUse_log) {
                // Logs a title line with the byte count, then copies only input[inOff, inOff +
                // len) so that dump offsets start at 0 for the slice. For example, inOff 4 and len
                // 20 give rows 0000 and 0010.
                print(level, clsName, methodName, "[" + title + "] " + len + "bytes");
                byte[] tmp = new byte[len];
                System.arraycopy(input, inOff, tmp, 0, len);
                printHex(level, clsName, methodName, tmp);
            }
        }
    }

    public static void printHex(int level, String clsName, String methodName, byte[] input) {
        if (HEX_LOG) {
            boolean isUse_log = (PushLog.setLevel == PushLog.NONE) ? false : true;

            if (isUse_log) {
                int length = input.length;
                int line = length / 16;

                // The header numbers the hex columns 00-15 in decimal and the text column 0-f.
                print(level, clsName, methodName, "     00 01 02 03 04 05 06 07 08 09 10 11 12 13 14 15    0123456789abcdef");
                print(level, clsName, methodName, "     ===============================================    ================");

                for (int i = 0; i <= line; i++) {

                    StringBuffer d = new StringBuffer();

                    // The row offset is in hex and padded to five characters by fillZerosAhead:
                    // row 1 gives "10 ", which becomes "0010 ".
                    String l = Integer.toHexString((int) (i * 16)) + " ";

                    d.append(fillZerosAhead(l, 5));

                    // column is the number of bytes in this row: 16 for every row but the last.
                    int column = Math.min(16, length - i * 16);

                    for (int j = 0; j < column; j++) {
                        // Shift and mask split the byte into its two nibbles. Masking after the
                        // sign-extending shift keeps negative bytes right, e.g. byte -1 prints as
                        // "FF:".
                        char high = forDigit(((((int) input[i * 16 + j]) >> 4) & 0x0F), 16);
                        char low = forDigit((((int) input[i * 16 + j]) & 0x0F), 16);

                        d.append(Character.toUpperCase(high));
                        d.append(Character.toUpperCase(low));
                        d.append(':');
                    }

                    // Appends 17 - column blocks of three spaces: one as a gap before the text
                    // column plus one for each missing byte. A 5-byte row gets 12 blocks, so its
                    // text lines up under the full rows.
                    for (int j = 16; j >= column; j--) {
                        d.append("   ");
                    }
                    for (int j = 0; j < column; j++) {

                        char ch = (char) input[i * 16 + j];
                        if (isInvalidCharacter(ch)) {
                            d.append('.');
                        } else {
                            d.append((char) input[i * 16 + j]);
                        }

                    }
                    d.append("\n");
                    // Each row is its own Log call, so long dumps show up as many entries under
                    // the same tag.
                    print(level, clsName, methodName, d.toString());
                }

            }
        }
    }

    /**
     * Logs at verbose with the caller's file name as the tag and "(line) [method]" as the prefix.
     */
    public static void print(String logData) {
        boolean isUse_log = (PushLog.setLevel == PushLog.NONE) ? false : true;
        if (isUse_log) {
            try {
                // A NullPointerException while building the message is caught, and that line is
                // then dropped without output.
                StackTraceElement[] ste = Thread.currentThread().getStackTrace();

                String method = ste[3].getMethodName();
                String filename = ste[3].getFileName();

                filename = checkFileName(filename);

                Log.v(filename, "(" + ste[3].getLineNumber() + ") [" + method + "] " + logData);
            } catch (NullPointerException e) {
            }
        }
    }

    /**
     * Repeats the same verbose line lineCnt times, without a line number; zero or a negative count
     * logs nothing.
     */
    public static void print(String logData, int lineCnt) {
        boolean isUse_log = (PushLog.setLevel == PushLog.NONE) ? false : true;
        if (isUse_log) {
            try {
                StackTraceElement[] ste = Thread.currentThread().getStackTrace();

                String method = ste[3].getMethodName();
                String filename = ste[3].getFileName();

                filename = checkFileName(filename);

                for (int i = 0; i < lineCnt; i++) {
                    Log.v(filename, "[" + method + "] " + logData);
                }
            } catch (NullPointerException e) {
            }
        }
    }

    /**
     * The method name comes from the argument, but the tag is still read from the caller's frame.
     */
    public static void print(String methodName, String logData) {
        boolean isUse_log = (PushLog.setLevel == PushLog.NONE) ? false : true;
        if (isUse_log) {
            try {
                String filename = Thread.currentThread().getStackTrace()[3].getFileName();
                filename = checkFileName(filename);
                Log.v(filename, "[" + methodName + "] " + logData);
            } catch (NullPointerException e) {
            }
        }
    }

    /**
     * Uses the given tag with the caller's method name, then hands off to print(int, String,
     * String, String) for the level dispatch.
     */
    public static void print(int level, String className, String logData) {
        boolean isUse_log = (PushLog.setLevel == PushLog.NONE) ? false : true;
        if (isUse_log) {
            try {
                String method = Thread.currentThread().getStackTrace()[3].getMethodName();
                print(level, className, method, logData);
            } catch (NullPointerException e) {
            }
        }
    }

    public static void print(String clsName, String methodName, String logData) {
        boolean isUse_log = (PushLog.setLevel == PushLog.NONE) ? false : true;
        if (isUse_log) {
            print(VERBOSE, clsName, methodName, logData);
        }
    }

    /**
     * ASSERT and any value that is not a Log level fall to default and log nothing.
     */
    public static void print(int level, String clsName, String methodName, String logData) {
        boolean isUse_log = (PushLog.setLevel == PushLog.NONE) ? false : true;

        if (isUse_log) {
            switch (level) {
                case VERBOSE:
                    Log.v(clsName, "[" + methodName + "] " + logData);
                    break;
                case DEBUG:
                    Log.d(clsName, "[" + methodName + "] " + logData);
                    break;
                case INFO:
                    Log.i(clsName, "[" + methodName + "] " + logData);
                    break;
                case WARN:
                    Log.w(clsName, "[" + methodName + "] " + logData);
                    break;
                case ERROR:
                    Log.e(clsName, "[" + methodName + "] " + logData);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Logs at error, as "(line)[method] message" under the caller's file name, when
     * PushLog.setLevel <= PushLog.ERROR. w, i, d and v repeat this pattern with their own level
     * and threshold.
     */
    public static void e(String message) {
        if (PushLog.setLevel <= PushLog.ERROR) {
            try {
                StackTraceElement[] ste = Thread.currentThread().getStackTrace();
                String method = ste[3].getMethodName();
                String filename = ste[3].getFileName();
                filename = checkFileName(filename);
                Log.e(filename, "(" + ste[3].getLineNumber() + ")[" + method + "] " + message);
            } catch (NullPointerException e) {
            }
        }
    }

    public static void w(String message) {
        if (PushLog.setLevel <= PushLog.WARN) {
            try {
                StackTraceElement[] ste = Thread.currentThread().getStackTrace();
                String method = ste[3].getMethodName();
                String filename = ste[3].getFileName();
                filename = checkFileName(filename);

                Log.w(filename, "(" + ste[3].getLineNumber() + ")[" + method + "] " + message);
            } catch (NullPointerException e) {
            }
        }
    }

    public static void i(String message) {
        if (PushLog.setLevel <= PushLog.INFO) {
            try {
                StackTraceElement[] ste = Thread.currentThread().getStackTrace();
                String method = ste[3].getMethodName();
                String filename = ste[3].getFileName();
                filename = checkFileName(filename);

                Log.i(filename, "(" + ste[3].getLineNumber() + ")[" + method + "] " + message);
            } catch (NullPointerException e) {
            }
        }
    }

    public static void d(String message) {
        if (PushLog.setLevel <= PushLog.DEBUG) {
            try {
                StackTraceElement[] ste = Thread.currentThread().getStackTrace();
                String method = ste[3].getMethodName();
                String filename = ste[3].getFileName();
                filename = checkFileName(filename);

                Log.d(filename, "(" + ste[3].getLineNumber() + ")[" + method + "] " + message);
            } catch (NullPointerException e) {
            }
        }
    }

    public static void v(String message) {
        if (PushLog.setLevel <= PushLog.VERBOSE) {
            try {

                StackTraceElement[] ste = Thread.currentThread().getStackTrace();
                String method = ste[3].getMethodName();
                String filename = ste[3].getFileName();
                filename = checkFileName(filename);
                Log.v(filename, "(" + ste[3].getLineNumber() + ")[" + method + "] " + message);

            } catch (NullPointerException e) {
            }
        }
    }

    /**
     * Strings longer than md come back unchanged; the rest are left-padded with '0' up to md
     * characters, e.g. "10 " with md 5 gives "0010 ".
     */
    public static String fillZerosAhead(String origin, int md) {
        if (origin.length() > md) {
            return origin;
        }

        char[] ca = origin.toCharArray();
        char[] nca = new char[md];

        int i = 0, j = 0;

        for (i = 0; i < md - origin.length(); i++) {
            nca[i] = '0';
        }

        for (j = 0; j < origin.length(); j++) {
            nca[i++] = ca[j];
        }

        origin = new String(nca);

        return origin;
    }

    // strips the ".java" suffix from a source file name
    private static String checkFileName(String filename) {
        // null gives an empty tag. Otherwise the last five characters are cut whenever the name is
        // longer than five, without checking what they are, e.g. "Logger.java" becomes "Logger".
        if (filename == null) {
            return "";
        } else {
            if (filename.length() > 5) {
                filename = filename.substring(0, filename.length() - 5);
            }

            return filename;
        }
    }

    public static void setStartTime() {
        start = System.currentTimeMillis();
    }

    /**
     * Logs the seconds since setStartTime as a fraction, e.g. 1500 ms gives 1.5. The message goes
     * through v, so its tag and method name come from this method's own frame.
     */
    public static void setEndTime() {
        long end = System.currentTimeMillis();
        v("reload end time [" + (((double) (end - start)) / 1000) + "]");
    }
}
