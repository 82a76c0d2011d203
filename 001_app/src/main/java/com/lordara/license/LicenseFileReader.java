/*
 * Reads marked sections out of an in-memory license file. readBlock scans lines until one equals
 * the begin marker, then gathers every following line up to the end marker and appends a short
 * separator after each one; readEntry turns that block into a String. Lines come from readLine,
 * which pulls one byte at a time from the stream given to the constructor, so the stream position
 * carries over between calls and sections must be requested in the order they appear. Error text
 * and the separator are rebuilt by getString from the short table.
 */
package com.lordara.license;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

final class LicenseFileReader {
   private static final short scrambledShorts[] = {
       88, -108, 46, 107, -16568, 321, 13595, -12984, -9816, -1388, 20652, -15822, -1669,
       -4961, -856, -15119, -4909, 17376, -12984, -9816, -1388, 20652, -15822, -1669, -4961,
       -856, -16568, 321, 13595, -12984, -9816, -1388, 20652, -15822, -1669, -4961, -856,
       18896, -12432, -3844, -892, 13624, -849, -869, -890, -890, -922, -20652, 4264,
       -4636, 17488, -15252, -975, -5889, 3644, -504, 13672, -16764, 14996, -15372, -2119,
       -4961, -856, 18902, -898, -19480, 3204, -2476, -524, 14856, -12424, -3844, -944,
       13676, -18304, 2028, -6624, 1328, 17152, -11647, -2221, -7156, 17488, -13740, -9043,
       667, 3624, -940, 14128, -11819, -9749, -856, 18897
   };
   private InputStream is = null;

   LicenseFileReader(ByteArrayInputStream is) {
       this.is = is;
   }

    // Decodes a string from the scrambled short table.
    private static String getString(int lengthOffset, int seedBlock, int indexOffset) {
	// The first char is 32 - seedBlock * 22, and each later char is the previous one plus
	// source[index] plus 884, reading from indexOffset + 5 on; the length is 68 - lengthOffset, so
	// lengthOffset 67 gives a one-char string.
	int length = 68 - lengthOffset;
	int value = 32 - seedBlock * 22;
	int index = indexOffset + 4;
	int pos = 0;
	short[] source = scrambledShorts;
	char[] buf = new char[length];
	int last = length - 1;
	if (source == null) {
		value = index + value + 884;
	}
	while (true) {
		buf[pos] = (char) value;
		index++;
		if (pos == last) {
			return new String(buf);
		}
		pos++;
		value = source[index] + value + 884;
	}
    }


   private byte[] readLine() throws IOException {
	   ByteArrayOutputStream baos = new ByteArrayOutputStream();
	   for(;;) {
	       byte[] buf = new byte[1];
	       // An empty line and the end of the stream both give null, so to callers a blank line
	       // looks like end of input; a carriage return before the newline stays in the returned
	       // bytes.
	       if (is.read(buf) == -1) return baos.size() == 0 ? null : baos.toByteArray();
	       if (buf[0] == '\n' ) return baos.size() == 0 ? null : baos.toByteArray();
	       baos.write(buf);
	   }
    }

   final String readEntry(String begin, String end)
	throws LicenseException, IOException {
	byte[] input = readBlock(begin, end);
	// Bytes are turned into text with the platform default charset.
	return input == null ? null : new String(input);
   }

   final byte[] readBlock(String begin, String end)
	throws LicenseException, IOException {
	ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        while(true) {
               byte[] buf = readLine();
               // A blank line before the begin marker also lands here, because readLine reports it
               // as null.
               if(buf == null) throw new LicenseException(
			LicenseException.INVALID_LICENSEFILE, begin+getString(0,  0,  21));
               String str = new String(buf);
               // The match is exact, so a trailing space or carriage return stops the marker from
               // matching.
               if(str.equals(begin)) break;
	}

	while(true) {
               byte[] buf = readLine();
               // Running out of lines, or meeting a blank line, before the end marker fails the
               // same way, with the end marker prefixed to the message.
               if (buf == null) throw new LicenseException(LicenseException.INVALID_LICENSEFILE, end + getString(56,  0,  10));
               String str = new String(buf);
               if (str.equals(end)) break;
		baos.write(buf);
		// Every kept line gets this one-char separator (length 68 - 67), including the last one.
		baos.write(getString(67,  1,  -1).getBytes());
	}
	return baos.toByteArray();
    }
}
