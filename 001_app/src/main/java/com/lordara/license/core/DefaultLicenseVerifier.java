/*
 * Checks a parsed license at run time against the current date and against the class and method
 * that called doVerify, and reacts to each failed check according to a numeric code in the
 * license. doVerify runs the type and date checks and then checkAccess, which finds the caller
 * through getCallerInfo and matches it against the license's notes and tags. Each check may
 * register a key with the LicenseValidator, print a warning to the configured PrintStream, or
 * throw a LicenseException. Every text the checks compare or print comes from decodeString over
 * the class's own short table.
 */
package com.lordara.license.core;

import com.lordara.license.KSDateFormat;
import com.lordara.license.LicenseException;
import com.lordara.license.LicenseVerifier;
import com.lordara.license.LocalSystem;

import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

/** 
 * this class is responsible for license verification.
 */

final class DefaultLicenseVerifier implements LicenseVerifier
{
	/**
	 * Source of every literal string in the class; decodeString reads consecutive entries as
	 * differences between character codes.
	 */
	private final static short[] encodedTable = {107, 122, 115, 118, -567, -570, -541, -573, -559, -557, -494, -628, -572, -565,
			-550, -570, -501, -613, -564, -562, -564, -576, -562, -493, -624, -555, -579, -545, -569, -515, -592, -575,
			-491, -639, -478, -632, -565, -567, -552, -494, -629, -574, -560, -499, -621, -567, -557, -573, -547, -560,
			-567, -504, -624, -559, -556, -564, -571, -567, -548, -507, -634, -494, -632, -488, -592, -591, -556, -564,
			-571, -567, -548, -547, -577, -575, -553, -559, -565, -558, -575, -543, -585, -494, -560, -565, -557, -615,
			-571, -551, -580, -562, -479, -645, -563, -543, -564, -570, -501, -548, -540, -561, -585, -575, -579, -532,
			-599, -613, -541, -564, -573, -566, -478, -646, -550, -563, -572, -479, -629, -571, -551, -580, -562, -479,
			-632, -574, -559, -560, -485, -641, -549, -566, -577, -560, -546, -560, -581, -547, -493, -638, -559, -572,
			-563, -492, -550, 17442, -306, -4322, -15088, -562, -562, -562, -487, -593, -562, -531, -616, -562, -507,
			-589, -562, -548, -613, -562, -511, -619, -562, -629, -574, -560, -499, -621, -567, -557, -573, -547, -560,
			-567, -504, -624, -559, -556, -564, -571, -567, -548, -507, -634, -494, -632, -488, -592, -591, -556, -564,
			-571, -567, -548, -547, -577, -575, -553, -559, -565, -558, -575, -543, -585, -494, -560, -565, -557, -616,
			-573, -537, -577, -575, -553, -559, -581, 13789, 6115, -7030, -15122, 18034, -4650, 1030, -922, -16302,
			13785, -1634, 1091, -15490, 14030, -4538, -226, 2406, -14482, 14500, 99, 3515, -590, -20348, -562, -581,
			-478, -567, -570, -541, -573, -559, -557, -494, -629, -567, -559, -560, -570, -501, -634, -541, -573, -559,
			-557, -562, -559, -581, -547, -507, -624, -555, -579, -545, -569, -515, -541, -573, -559, -557, -559, -581,
			-547, 13789, 6115, -7030, -15122, 18034, -4650, 1030, -922, -16302, 13785, -1634, 1091, -15490, 14030,
			-4538, -226, 2406, -14482, 14500, 99, 3515, -590, -20348, -567, -570, -541, -573, -559, -557, -494, -629,
			-567, -559, -560, -570, -501, -613, -564, -562, -564, -576, -562, -493, -624, -555, -579, -545, -569, -515,
			-570, 14006, -15131, 19299, -20414, 18034, -4650, 1030, -922, -16302, 20414, -6, -7166, -15490, 14030,
			-4538, -226, 2406, -14482, 14500, 99, 3515, -590, -20348, -548, -570, 15130, -1767, -541, -15088, -570,
			14006, -15131, 19299, -20414, 16630, -17754, 10166, 4450, -4678, 2742, -15490, 10278, 3309, 4187, -20022,
			18034, -4650, 1030, -922, -16302, 13778, -3742, 2786, -15070, 14506, 4153, -545, -590, -20348};
	/**
	 * Combined with masks and shifts to form some decodeString arguments; it is never reassigned
	 * here, so those arguments are fixed.
	 */
	private static int KEY = 59;
	/**
	 * Static, so the offset found in the first parsed stack trace is reused by every instance
	 * afterwards; -1 means not yet computed.
	 */
	private static int stackOffset = -1;

	/**
	 * Destination of warnings; starts as System.out and setOut may replace it.
	 */
	private PrintStream out = null;
	private LicenseInfo license = null;
	private LicenseValidator store = null;

	/**
	 * Neither argument is checked for null, so doVerify throws NullPointerException if either is
	 * null.
	 */
	DefaultLicenseVerifier(LicenseInfo licenseInfo, LicenseValidator validator)
	{
		this.license = licenseInfo;
		this.store = validator;
		out = System.out;
	}

	/**
	 * Builds lastIndex + 1 characters. The first code is 126 - seed and reads no table entry, so
	 * with lastIndex 0 the result depends on seed alone and offset has no effect. The character at
	 * position k adds nothing but subtracts table[offset + 4 + k] and 562 from the previous code.
	 * Example: seed 26 gives code 100; if the next entry were -600, the second code would be 100 +
	 * 600 - 562 = 138.
	 */
	private static String decodeString(int lastIndex, int offset, int seed)
	{
		int value = 126 - seed;
		int num = lastIndex + 1;
		short[] table = encodedTable;
		int index = offset + 4;

		char[] buff = new char[num];
		int pos;

		if (table == null) {
			value = num - index - 562;
			pos = 0;
		} else {
			pos = 0;
		}

		while (true) {
			int next = pos + 1;
			index++;
			// The int is narrowed to char, so codes outside 0 to 65535 wrap modulo 65536.
			buff[pos] = (char) value;
			if (next == num) {
				return new String(buff);
			}
			value = value - table[index] - 562;
			pos = next;
		}
	}

	/**
	 * Runs two phases keyed on the caller found from the stack, one gated by the platform code and
	 * one by the level code. A failing store.validate in the first phase ends the whole method, so
	 * the level phase is then skipped.
	 */
	private void checkAccess() throws LicenseException {
		String[] callerInfo = null;
		String callerClass = null;
		String callerMethod = null;
		// Check access right of caller.
		if (license.getPlatformCode() > 0) {
			// Get callerClass and callerMethod.
			callerInfo = getCallerInfo();
			// Index 0 holds the caller's class name and index 1 its method name, as filled by
			// getCallerInfo.
			callerClass = callerInfo[0];
			callerMethod = callerInfo[1];
			// Go on only if the store accepts the caller.
			if (!store.validate(decodeString(0, 137, 93) + callerClass + decodeString(0, 142, 80) + callerMethod)) {
				return;
			}
			// Check if caller is listed in the notes.
			List noteList = license.getNotes();
			boolean listed = false;
			if (noteList != null) {
				for (int i = 0; i < noteList.size(); i++) {
					String note = (String)noteList.get(i);
					// Each note is a class name optionally followed by a method list between two
					// one-character markers; whenever the opening marker is present the closing
					// one must follow it, or substring throws StringIndexOutOfBoundsException.
					int listStartPos = note.indexOf(decodeString(0, 298, KEY & 7));
					int listEndPos = note.indexOf(decodeString(0, 298, KEY & 5));
					String target = null;
					String attachments = null;
					if (listStartPos != -1) {
						target = note.substring(0, listStartPos);
						attachments = note.substring((listStartPos + 1), listEndPos);
					} else {
						target = note;
					}
					// A note naming the class with no list matches every method of that class;
					// with a list, the method must equal one of its tokens after trimming both.
					if (target.equals(callerClass)) {
						if (attachments != null) {
							// StringTokenizer skips empty tokens, so repeated delimiters add no
							// blank method names.
							StringTokenizer tokens = new StringTokenizer(attachments, decodeString(0, 298, 2));
							while (tokens.hasMoreTokens()) {
								String token = tokens.nextToken();
								if (callerMethod.trim().equals(token.trim())) {
									listed = true;
								}
							}
						} else {
							listed = true;
						}
					}
				}
			}
			// The loop does not stop at a match, so every note is examined; listed only records
			// whether any matched.
			if (!listed) {
				store.register(callerClass + decodeString(0, 142, 80) + callerMethod);
			}
			else {
				// When the caller is listed, the platform code picks the response: 1 prints a
				// warning and returns, skipping the level phase; 2 throws NOT_GRANTED_ACCESS; any
				// other positive value throws INVALID_LICENSEFILE carrying the level code.
				if (license.getPlatformCode() == 1) {
					out.println(callerClass + decodeString(0, 142, 80) + callerMethod + 
							decodeString(KEY & 0x5c, 213, 94));
					return;
				} else if (license.getPlatformCode() == 2) {
					throw new LicenseException(LicenseException.NOT_GRANTED_ACCESS, 
							decodeString(0, 137, 93) + callerClass + decodeString(0, 298, KEY & 7) + callerMethod + decodeString(0, 298, KEY & 5));
				} else {
					throw new LicenseException(LicenseException.INVALID_LICENSEFILE, 
							decodeString(KEY & 0x5e, -1, 21) + license.getLevelCode());
				}
			}
		}
		// Reuses the caller found above when the platform phase ran, so the stack is walked at
		// most once per call.
		if (license.getLevelCode() > 0) {
			if (callerInfo == null) {
				// Get callerClass/Method
				callerInfo = getCallerInfo();
				callerClass = callerInfo[0];
				callerMethod = callerInfo[1];
			}
			// The tag phase runs only if the store accepts the caller key; otherwise the method
			// ends with no output.
			if (store.validate(callerClass + decodeString(0, 142, 80) + callerMethod)) {
				List tagList = license.getTags();
				// Check if license includes access to the class / method.
				if (tagList != null) {
					// Tags use the same target and list format as notes, but the first tag that
					// grants the caller registers the key and returns, so later tags are not
					// examined.
					for (int i = 0; i < tagList.size(); i++) {
						String tag = (String)tagList.get(i);

						int listStartPos = tag.indexOf(decodeString(0, 298, KEY & 7));
						int listEndPos = tag.indexOf(decodeString(0, 298, KEY & 5));
						String target = null;
						String attachments = null;
						if (listStartPos != -1) {
							target = tag.substring(0, listStartPos);
							attachments = tag.substring((listStartPos + 1), listEndPos);
						} else {
							target = tag;
						}

						if (target.equals(callerClass)) {
							if (attachments != null) {
								// Check if callerClass has the specified access to the callerMethod.
								StringTokenizer methods = new StringTokenizer(attachments, decodeString(0, 298, 2));
								while (methods.hasMoreTokens()) {
									String method = methods.nextToken();
									if (callerMethod.trim().equals(method.trim())) {
										store.register(callerClass + decodeString(0, 142, 80) + callerMethod);
										return;
									}
								}
							} else {
								// Register.
								store.register(callerClass + decodeString(0, 142, 80) + callerMethod);
								return;
							}
						}
					}

					// Reached only when no tag granted access; a null tag list skips this whole
					// block, so then no warning or exception arises. Level code 1 prints, 2 throws
					// NOT_GRANTED_ACCESS, other values throw INVALID_LICENSEFILE.
					if (license.getLevelCode() == 1) {
						out.println(callerClass + decodeString(0, 142, 80) + callerMethod +
								decodeString(23, 275, 94));
					} else if (license.getLevelCode() == 2) {
						throw new LicenseException(LicenseException.NOT_GRANTED_ACCESS,
								callerClass + decodeString(0, 298, KEY & 7) + callerMethod + decodeString(0, 298, KEY & 5));
					} else {
						throw new LicenseException(LicenseException.INVALID_LICENSEFILE,
								decodeString(KEY & 0x5e, 298, 21) + license.getLevelCode());
					}
				}
			}
		}
	}

	/**
	 * Returns a two-element array of caller class and method name, choosing the stack API by the
	 * version LocalSystem reports.
	 */
	private String[] getCallerInfo() {
		String[] callerInfo;
		if (LocalSystem.getJavaVersion() >= 1.4F) {

			//
			// Use Throwable.getStackTrace() on Java 1.4 and later.
			//

			callerInfo = getCallerInfoFromStack();
		} else {

			//
			// Parse the printed stack trace on older Java versions.
			//

			StringWriter strWriter = new StringWriter();
			PrintWriter writer = new PrintWriter(strWriter);
			// The trace is captured inside getCallerInfo, so its text also holds this method's own
			// frames ahead of the caller's.
			new Throwable().printStackTrace(writer);
			String stackTrace = strWriter.toString();
			String callerClass = null;
			String callerMethod = null;

			// The position of the frame of interest is found once by locating two decoded markers
			// and adding 3, then kept in the static field.
			if (stackOffset == -1) {
				int offset = stackTrace.indexOf(decodeString(53, 160, 94));
				offset = stackTrace.indexOf(decodeString(KEY & 6, 237, KEY >>> 1), offset);
				stackOffset = offset + 3;
				if (stackOffset == -1) {
					System.out.println(decodeString(112, KEY & 0x5d, KEY));
				}
			}

			// The method name ends at the first one-character marker after stackOffset, and the
			// class name ends at the last separator before that, so the class keeps any earlier
			// separators and only the final one splits off the method.
			int methodEnd = stackTrace.indexOf(decodeString(0, 137, 86), stackOffset);
			int classEnd = stackTrace.lastIndexOf(decodeString(0, 142, 80), methodEnd);
			callerClass = stackTrace.substring(stackOffset, classEnd);
			callerMethod = stackTrace.substring(classEnd + 1, methodEnd);

			callerInfo = new String[2];
			callerInfo[0] = callerClass;
			callerInfo[1] = callerMethod;
		}
		return callerInfo;
	}

	/**
	 * Index 4 relies on a fixed call depth: 0 is this method, 1 getCallerInfo, 2 checkAccess, 3
	 * doVerify, 4 the code that called doVerify. Adding or removing a frame on this path changes
	 * which frame is read.
	 */
	private static String[] getCallerInfoFromStack() {
		StackTraceElement[] traces = new Throwable().getStackTrace();
		String[] retval = new String[2];

		//
		// The caller of doVerify() is at index 4
		//

		retval[0] = traces[4].getClassName();
		retval[1] = traces[4].getMethodName();
		return retval;
	}


	/**
	 * The type check only warns, and only when the type code is 1 and no modules were parsed. The
	 * date check runs when the feature code is positive and the store accepts its fixed key.
	 * checkAccess runs last unless the date check threw.
	 */
	@Override
	final public void doVerify() throws LicenseException {
		//
		// 1. check TypeCode
		//
		if (
				(license.getTypeCode() == 1)
				&& (license.getModules() == null)
		) {
			// no modules listed
			out.println(license.getName() + decodeString(30, 354, 94));
		}

		//
		// 2. check FeatureCode
		//
		if (license.getFeatureCode() > 0 && store.validate(decodeString(7, 268, 8))) {

			// Same decoded value as the validate argument above; it is the key registered when the
			// date check passes or is skipped.
			String key = decodeString(7, 268, 8);

			Date startDate = license.getStartDate();
			Date endDate = license.getEndDate();

			// A license lacking either date counts as passing and is registered.
			if ((startDate == null) || (endDate == null)) {
				// missing start or end date
				store.register(key); 
			} else {

				KSDateFormat ft = new KSDateFormat(decodeString(KEY & 0x56, 142, 5));
				Date curDate = new Date();

				// The range is inclusive: a current time equal to the start or the end date
				// passes.
				if (
						((curDate.compareTo(startDate) < 0) ||
								(curDate.compareTo(endDate) > 0))
				) {
					// Outside the range, feature code 1 prints the range and goes on to
					// checkAccess; 2 throws NOT_VALID_DATE; any other value throws
					// INVALID_LICENSEFILE.
					if (license.getFeatureCode() == 1) {
						out.println(license.getName() + decodeString(30, 324, 94) + ft.format(startDate) +
								decodeString(5, 137, 82) + ft.format(endDate) + decodeString(0, 142, 85));
					} else if (license.getFeatureCode() == 2) {
						throw new LicenseException(LicenseException.NOT_VALID_DATE, ft.format(startDate) + decodeString(0, 298, 0) + ft.format(endDate));
					} else {
						throw new LicenseException(LicenseException.INVALID_LICENSEFILE,
								decodeString(KEY >>> 1, 239, 21) + license.getFeatureCode());
					}	
				} else {
					store.register(key);
				}
			}
		}
		// 3. check if caller is granted.
		checkAccess();
	}

	@Override
	final public void setOut(OutputStream out)
	{
		// A PrintStream is used as given; any other stream is wrapped, so later warnings go
		// through the new wrapper.
		if (out instanceof PrintStream) this.out = (PrintStream)out;
		else this.out = new PrintStream(out);
	}

}
