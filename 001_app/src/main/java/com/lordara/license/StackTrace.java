/*
 * Finds out which class and method called into the code that created this object, by capturing a
 * stack trace at construction time. On JVMs reported as 1.4 or later it reads frame 4 of
 * Throwable.getStackTrace. On older ones it prints the trace to a string and cuts the names out
 * around markers built from the byte table. The character offset found on the first text parse is
 * cached in a static field and reused by every later instance; getClassName and getMethodName
 * return what the constructor stored, or null when nothing was found.
 */
package com.lordara.license;

import java.io.PrintWriter;
import java.io.StringWriter;

public class StackTrace {    
	private static final byte scrambledBytes[] = {
    	    124, -122, -54, -80, 73, 18, 4, -57, 65, 11, 1, 17, -9, 4, 11, -52, 68, 3, 0, 8,
    	    15, 11, -8, -49, 78, -62, 76, -68, 36, 35, 0, 8, 15, 11, -8, -9, 21, 19, -3, 3, 9,
    	    2, 19, -13, 29, -62, 4, 9, 1, 60, 17, -19, 21, 19, -3, 3, 25, 25, -78
    	};
    	/**
    	 * Used only to derive a getString argument: 55 & mask is 51.
    	 */
    	private static int mask = 251;
	private String className;
	private String methodName;

	/**
	 * Stays -1 until the first successful text parse, after which every instance starts cutting at
	 * this same character position.
	 */
	private static int offset = -1;	
    
    // Decodes a string from the scrambled byte table.
    private static String getString(int seed, int indexBlock, int lastIndex) {
        byte[] srcByte = scrambledBytes;
        // The first byte is 97 - seed, and each later byte adds srcByte[index] - 6, with index
        // starting at 57 - indexBlock * 53; the length is lastIndex + 1.
        int pibot = 97 - seed;
        int length = lastIndex + 1;
        int index = 57 - indexBlock * 53;
        byte[] dstByte = new byte[length];
        int last = length - 1;
        int pos;
        if (srcByte == null) {
            pos = 0;
            pibot = index + pibot - 6;
            index++;
        } else {
            pos = 0;
        }
        while (true) {
            dstByte[pos] = (byte) pibot;
            if (pos == last) {
                return new String(dstByte, 0);
            }
            pos++;
            pibot = srcByte[index] + pibot - 6;
            index++;
        }
    }
	
	/**
	 * Creates a StackTrace object and inspects the stack trace to set the
	 * <var>className</var> and <var>methodName</var> of the invoker.
	 */
	public StackTrace() {
		String[] classNmethodNames = null;

		// Check JDK Version >= 1.4
		if (LocalSystem.getJavaVersion() >= 1.4F) {
			// Frame 0 is this constructor, so index 4 names the caller four calls further up; the
			// result is right only when callers reach here through that exact call depth.
			StackTraceElement[] ste = new Throwable().getStackTrace();
			classNmethodNames = new String[] { ste[4].getClassName(),
					ste[4].getMethodName() };
		} else {
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			new Throwable().printStackTrace(pw);
			String stackTraceline = sw.toString();

			int templine = -1;
			if (offset == -1) {
				templine = stackTraceline.indexOf(getString( scrambledBytes[8],  scrambledBytes[10], scrambledBytes[10] | 52));
				int markerIndex = stackTraceline.indexOf(getString( scrambledBytes[18],  scrambledBytes[18], scrambledBytes[41]), templine);
				if (markerIndex == -1) {
					// With no marker found, both names stay null and offset stays -1, so the next
					// instance searches again.
					return;
				}
				offset = markerIndex + 3;

				templine = offset;
				// templine2 is the next occurrence of one delimiter after the offset, and
				// bracketindex is the last occurrence of a separator before it; the class name
				// lies between offset and bracketindex, and the method name between bracketindex +
				// 1 and templine2.
				int templine2 = stackTraceline.indexOf(getString( -scrambledBytes[7],  scrambledBytes[10], scrambledBytes[18]), templine);
				int bracketindex = stackTraceline.lastIndexOf(getString(55 & mask,  scrambledBytes[10],  scrambledBytes[18]), templine2);

				classNmethodNames = new String[] { stackTraceline.substring( templine, bracketindex), stackTraceline.substring(bracketindex + 1,  templine2) };
			} else {
				// The cached offset is reused without looking for the marker again.
				templine = offset;
				int templine2 = stackTraceline.indexOf(getString( -scrambledBytes[7],  scrambledBytes[10], scrambledBytes[18]), templine);
				int bracketindex = stackTraceline.lastIndexOf(getString(55 & mask,  scrambledBytes[10],  scrambledBytes[18]), templine2);

				classNmethodNames = new String[] { stackTraceline.substring( templine, bracketindex), stackTraceline.substring(bracketindex + 1,  templine2) };
			}
		}

		if (classNmethodNames != null) {
			className = classNmethodNames[0];
			methodName = classNmethodNames[1];
		}
	}

	/**
	 * Returns the className of the invoker.
	 */
	public String getClassName() {
		return className;
	}

	/**
	 * Returns the methodName of the invoker.
	 */
	public String getMethodName() {
		return methodName;
	}
}
