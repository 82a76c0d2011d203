/*
 * Sends SDK log output to logcat under one fixed tag and, when the file flags are set, appends
 * timestamped lines to a file under external storage. Logcat output is gated by isDebugEnabled,
 * which reads ServerConfig on every call, so a change to that setting applies to the next message.
 * File output is gated separately: by logToFile, or by fileLogEnabled in writeTrace. Each file
 * write opens the file, appends one line and closes it, so no writer stays open between calls.
 * hexDump formats bytes in rows of sixteen, and logBytes and logBytesRange pass data to it.
 */
package com.dalleria.touchen.onepass.sdk.common;

import android.os.Environment;
import android.util.Log;

import com.priretec.fido.uaf.application.UAFMessage;
import com.priretec.fido.uaf.protocol.ServerData;
import com.dalleria.touchen.onepass.sdk.settings.ServerConfig;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;

public class Logger2 {
    private static final String TAG = "touchenonepass";
    private static final boolean VERBOSE = false;
    private static boolean debugEnabled = ServerConfig.getLoggingEnabled();
    private static boolean logToFile = false;
    private static boolean fileLogEnabled = false;


    /**
     * The message is used as a String.format pattern with no arguments, so "%%" becomes "%" and a
     * specifier such as "%s" throws. Null or empty text is dropped before any file is opened.
     */
    public static void appendToFile(String value) {
        if (logToFile) {
            if (value == null || value.length() == 0) {
                return;
            }
            Object[] objects = {};
            String message = timestamp() + UAFMessage.xorText("") + String.format(value, objects);
            BufferedWriter bw = null;
            FileWriter fw = null;
            try {
                String curPath = Environment.getExternalStorageDirectory().getPath() + ServerData.xorTransform("");
                // The true argument opens the file in append mode, so each call adds a line
                // instead of replacing the file.
                fw = new FileWriter(curPath, true);
                bw = new BufferedWriter(fw);
                bw.write(message);
                bw.newLine();
                bw.close();
            } catch (IOException e) {
                logMessage(UAFMessage.xorText("") + e.getMessage());
            }
        }
    }

    /**
     * Does nothing unless debug logging is enabled. The header lines go to logcat and, when
     * logToFile is set, to the file before any rows.
     */
    public static void hexDump(byte[] data) {

        if (isDebugEnabled()) {
            int length = data.length;
            final int bytesPerRow = 16;
            int bound1 = length / bytesPerRow;

            Log.v(TAG, UAFMessage.xorText(""));
            Log.v(TAG, ServerData.xorTransform(""));
            if (logToFile) {
                String message = UAFMessage.xorText("");
                String line = timestamp() + ServerData.xorTransform("") + message;
                BufferedWriter bw = null;
                FileWriter fw = null;
                try {
                    String curPath = Environment.getExternalStorageDirectory().getPath() + UAFMessage.xorText("");
                    fw = new FileWriter(curPath, true);
                    bw = new BufferedWriter(fw);
                    bw.write(line);
                    bw.newLine();
                    bw.close();
                } catch (IOException e) {
                    logMessage(ServerData.xorTransform("") + e.getMessage());
                }
            }

            // Rows run from 0 through length/16 inclusive. For 20 bytes, row 0 gets 16 bytes and
            // row 1 gets 4. For 32 bytes, there is a third pass whose rowLen is 0.
            for (int row = 0; row <= bound1; ++row) {
                StringBuffer dumpBuffer = new StringBuffer(83);
                StringBuffer buffer = dumpBuffer;
                final int rowLen = Math.min(bytesPerRow, length - row * bytesPerRow);
                for (int col = 0; col < rowLen; ++col) {
                    // The byte is sign-extended before the shift, so the mask keeps the high
                    // nibble in 0–15. For example, 0xAB is -85, -85 >> 4 is -6, and -6 & 0xF is
                    // 10, which toDigit turns into 'a' and toUpperCase into 'A'.
                    char t1 = toDigit(data[row * bytesPerRow + col] >> 4 & 0xF, 16);
                    char t2 = toDigit(data[row * bytesPerRow + col] & 0x0F, 16);
                    buffer.append(Character.toUpperCase(t1));
                    buffer.append(Character.toUpperCase(t2));
                    buffer.append(':');
                }
                // pads one position beyond the bytes missing from the row
                for (int col = rowLen; col <= bytesPerRow; ++col) {
                    // A full row appends the padding once; a 4-byte row appends it 13 times, for
                    // col 4 through 16.
                    buffer.append(UAFMessage.xorText(""));
                }
                for (int col = 0; col < rowLen; ++col) {

                    // Control characters print as '.', so the character column cannot break or
                    // disturb the log line.
                    if (isUnprintable((char) data[row * bytesPerRow + col])) {

                        buffer.append('.');
                    } else {

                        buffer.append((char) data[row * bytesPerRow + col]);
                    }
                }
                Log.v(TAG, ServerData.xorTransform("") + dumpBuffer);
                if (logToFile) {
                    String logString = dumpBuffer.toString();
                    if (!logToFile || logString == null || logString.length() == 0) return;
                    String str1 = dumpBuffer.toString();
                    BufferedWriter bw = null;
                    FileWriter fw = null;
                    try {
                        String curPath = Environment.getExternalStorageDirectory().getPath() + UAFMessage.xorText("");
                        fw = new FileWriter(curPath, true);
                        bw = new BufferedWriter(fw);
                        bw.write(timestamp() + ServerData.xorTransform("") + str1);
                        bw.newLine();
                        bw.close();
                    } catch (IOException e) {
                        logMessage(UAFMessage.xorText("") + e.getMessage());
                    }
                }
            }
        }

    }

    public static void discardBytes(byte[] data) {
    }

    public static void logBytes(String label, byte[] data) {

        if (isDebugEnabled()) {
            Log.v(TAG, UAFMessage.xorText("") + label +
                    ServerData.xorTransform("") +
                    data.length +
                    UAFMessage.xorText(""));
            Logger2.hexDump(data);
        }

    }

    /**
     * Dumps only data[offset] through data[offset + len - 1], copied into a new array. A range
     * past the end of data makes System.arraycopy throw IndexOutOfBoundsException, and a negative
     * len makes the allocation throw.
     */
    public static void logBytesRange(String label, byte[] data, int offset, int len) {

        if (isDebugEnabled()) {
            Log.v(TAG, ServerData.xorTransform("") + label +
                    UAFMessage.xorText("") +
                    len +
                    ServerData.xorTransform(""));
            byte[] chunk = new byte[len];
            System.arraycopy(data, offset, chunk, 0, len);
            Logger2.hexDump(chunk);
        }

    }

    /**
     * Works like writeLogLine, but is gated by fileLogEnabled instead of logToFile and sends
     * nothing to logcat.
     */
    public static void writeTrace(String message) {
        if (fileLogEnabled) {
            if (message == null || message.length() == 0) {
                return;
            }
            Object[] objects = {};
            String message1 = timestamp() + ServerData.xorTransform("") + String.format(message, objects);
            BufferedWriter bw = null;
            FileWriter fw = null;
            try {
                String curPath = Environment.getExternalStorageDirectory().getPath() + UAFMessage.xorText("");
                fw = new FileWriter(curPath, true);
                bw = new BufferedWriter(fw);
                bw.write(message1);
                bw.newLine();
                bw.close();
            } catch (IOException e) {
                logMessage(ServerData.xorTransform("") + e.getMessage());
            }

        }

    }

    /**
     * Returns char 0 for a nibble outside 0..radix-1 or a radix outside 2–36. Digits from 10
     * upward are offset from 'W', so 10 maps to 'a' (87 + 10 = 97) and 15 maps to 'f'.
     */
    public static char toDigit(int nibble, int radix) {
        if (nibble >= radix || nibble < 0 || radix < 2 || radix > 36) return 0;

        if (nibble < 10) return (char) (nibble + '0');
        return (char) (nibble + 'W');
    }

    /**
     * True for the C0 controls 0x00–0x1F and for 0x7F–0x9F, which covers DEL and the C1 controls;
     * everything from 0xA0 up counts as printable.
     */
    public static boolean isUnprintable(char c) {
        return c <= 0x9f && (c <= 0x1f || c >= 0x7f);
    }

    private static String timestamp() {
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the + 1; HOUR_OF_DAY gives a 24-hour clock.
        return String.format(ServerData.xorTransform(""),
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE),
                cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));
    }

    public static void writeLogLine(String message) {
        if (logToFile) {
            if (message == null || message.length() == 0) {
                return;
            }
            Object[] objects = {};
            String message1 = timestamp() + ServerData.xorTransform("") + String.format(message, objects);
            BufferedWriter bw = null;
            FileWriter fw = null;
            try {
                String curPath = Environment.getExternalStorageDirectory().getPath() + UAFMessage.xorText("");
                fw = new FileWriter(curPath, true);
                bw = new BufferedWriter(fw);
                bw.write(message1);
                bw.newLine();
                bw.close();
            } catch (IOException e) {
                logMessage(ServerData.xorTransform("") + e.getMessage());
            }

        }

    }

    public static void logError(String message) {


        if (isDebugEnabled()) {
            Log.e(TAG, message);
        }

    }

    public static void logVerbose(String message) {


        if (isDebugEnabled()) {
            Log.v(TAG, message);
        }

    }

    public static void logDebug(String message) {


        if (isDebugEnabled()) {
            Log.d(TAG, message);
        }

    }

    public static void logVerboseWithTag(String tag, String message) {


        if (isDebugEnabled()) {
            Log.v(TAG, message);
        }

    }

    /**
     * The logcat and file paths are independent: empty text still goes to logcat when debugging is
     * on, but is never appended to the file.
     */
    public static void logMessage(String message) {
        if (isDebugEnabled()) {
            Log.v(TAG, message);
        }
        if (logToFile) {
            if (message == null || message.length() == 0) {
                return;
            }
            Object[] objects = {};
            String message1 = timestamp() + UAFMessage.xorText("") + String.format(message, objects);
            BufferedWriter bw = null;
            FileWriter fw = null;
            try {
                String curPath = Environment.getExternalStorageDirectory().getPath() + ServerData.xorTransform("");
                fw = new FileWriter(curPath, true);
                bw = new BufferedWriter(fw);
                bw.write(message1);
                bw.newLine();
                bw.close();
            } catch (IOException e) {
                logMessage(UAFMessage.xorText("") + e.getMessage());
            }

        }

    }

    private static boolean isDebugEnabled() {
        return ServerConfig.getLoggingEnabled();
    }
}
