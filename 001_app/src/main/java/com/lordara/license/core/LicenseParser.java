/*
 * Turns license text into a list of LicenseInfo objects, one per block. A block begins at a line
 * starting with a decoded marker, whose text without its first and last character becomes the
 * license name, and ends at a decoded end line or at the end of the text. Each line inside is
 * split at its first separator into a trimmed key and value; known keys set or append fields, date
 * keys are parsed with KSDateFormat, and unknown keys are ignored. Keys, markers and messages come
 * from decodeString over the class's own table.
 */
package com.lordara.license.core;

import com.lordara.license.KSDateFormat;
import com.lordara.license.LicenseException;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.ArrayList;

/**
 * This class is responsible for parsing the license file.
 */

final class LicenseParser {
	/**
	 * Entries are differences between consecutive character codes, offset by 595, read by
	 * decodeString.
	 */
	private final static short[] encodedTable = { 86, -119, 85, 115, -590, -598, -597, -587, -656, -529, -606, -582, -604, -589,
			-606, -585, -592, -607, -587, -656, -544, -593, -595, -593, -581, -595, -664, -533, -602, -578, -612, -588,
			-523, -616, -584, -598, -600, -595, -598, -576, -610, -650, -540, -586, -605, -15199, 13941, -11911, -7240,
			2858, 13913, -15067, -3888, -2294, 3933, -1382, -4672, -567, 19191, -523, -616, -584, -598, -600, -595,
			-598, -576, -610, -650, -543, -592, -593, -593, -590, -15209, 13941, -11911, -7240, 2858, 13913, -15067,
			-3888, -2294, 3933, -1382, -4672, -567, 19191, -590, -598, -597, -587, -656, -536, -588, -661, -533, -602,
			-578, -612, -588, -584, -612, -582, -589, -665, -526, -609, -582, -591, -608, -601, -593, -584, -612, -582,
			-589, -665, -541, -584, -597, -607, -587, -590, -616, -584, -598, -600, -595, -598, -576, -610, -650, -540,
			-586, -605, -584, -612, -582, -589, -665, -525, -610, -576, -599, -616, -584, -598, -600, -595, -598, -576,
			-610, -650, -543, -592, -593, -593, -590, -2471, 1261, -732, 13909, -509, -663, -597, -611, -19191, 3493,
			-2187, -235, 15145, -12135, -3555, -603, 13913, -15663, -5310, -612, -567, -584, -612, -582, -589, -665,
			-544, -593, -595, -593, -581, -595, -595, -595, -595, -671, -563, -595, -627, -540, -595, -585, -592, -607,
			-587, -656, -544, -593, -595, -593, -581, -595, -584, -612, -582, -589, -665, -536, -588, -610, -592, -595,
			-581, -608, -581, -595, -595, -595, -595, -670, -564, -595, -626, -541, -595, -600, -618, -595, -609, -544,
			-595, -646, -538, -595, -584, -612, -582, -589, -665, -536, -590, -603, -586, -590, -598, -597, -587, -656,
			-544, -593, -595, -593, -581, -595, -664, -533, -602, -578, -612, -588, -536, -585, -595, -593, -611, -650,
			-541, -598, -576, -610, -15200, 13941, -11911, -7240, 2858, 13913, -15067, -3888, -2294, 3933, -1382, -4672,
			-567, 19191, -590, -598, -597, -587, -656, -523, -616, -584, -598, -600, -595, -598, -576, -610, -650, -533,
			-602, -578, -612, -588, -585, -595, -593, -611, -650, -541, -598, -576, -610 };
	/**
	 * Combined with masks to form some decodeString arguments; never changed here.
	 */
	private static int KEY = 131;

	public LicenseParser() {
	}

	/**
	 * Lines outside a block are skipped, and an empty list is returned when no block start is
	 * found. A repeated single-valued key overwrites the earlier value.
	 */
	final ArrayList parseLicenses(String licenseText) throws LicenseException {
		ArrayList retval = new ArrayList();
		LineNumberReader reader = new LineNumberReader(new StringReader(
				licenseText));
		String line;
		try {
			while ((line = reader.readLine()) != null) {
				if (line.startsWith(decodeString(-14406, 154, 0))) {
					// The start line needs at least two characters; a line holding only a
					// one-character marker makes substring(1, 0) throw.
					line = line.substring(1, line.length() - 1);
					LicenseInfo license = new LicenseInfo(line);
					// A block that reaches the end of the text without its end line is still added
					// to the list.
					while ((line = reader.readLine()) != null
							&& !line.equals(decodeString(-14348, 212, 0))) {
						// Only the first separator splits, so the value may itself contain it; a
						// line without one, including an empty line, throws INVALID_LICENSEFILE
						// carrying that line.
						int separatorPos = line.indexOf(decodeString(-14376, 189, 0));
						if (separatorPos == -1) {
							throw new LicenseException(
									LicenseException.INVALID_LICENSEFILE, line);
						}
						String key = line.substring(0, separatorPos);
						String value = line.substring(separatorPos + 1, line
								.length());

						key = key.trim();
						value = value.trim();
						if (key.equals(decodeString(-14420, 0, 9))) {
							KSDateFormat dateformat = new KSDateFormat(
									decodeString(-14436, 88, 18));
							// A value without the range marker sets only the start date and leaves
							// the end date unset; otherwise text before the marker is the start
							// and text after it the end.
							int rangePos = value.indexOf(decodeString(-14439, 113, 0));
							if (rangePos == -1) {
								// start date only
								try {
									license.setStartDate(dateformat
											.parse(value));
								} catch (Exception e) {
									// This message omits the parse error text, while the two-date
									// case below appends e.getMessage().
									throw new LicenseException(
											LicenseException.INVALID_LICENSEFILE,
											license.getName()
													+ decodeString(KEY | 0xffffc764, 44, 24));
								}
							} else {
								// start date and end date
								try {
									license.setStartDate(dateformat.parse(value
											.substring(0, rangePos)));
									license.setEndDate(dateformat.parse(value
											.substring(rangePos + 1, value
													.length())));
								} catch (Exception e) {
									throw new LicenseException(
											LicenseException.INVALID_LICENSEFILE,
											license.getName()
													+ decodeString(KEY | 0xffffc764, 44, 24)
													+ e.getMessage());
								}
							}
						} else if (key.equals(decodeString(-14418, 200, 11))) {
							license.setOrganization(value);
						} else if (key.equals(decodeString(-14418, 212, 12))) {
							license.setEdition(value);
						} else if (key.equals(decodeString(-14418, 177, 9))) {
							license.setLicenseType(value);
						} else if (key.equals(decodeString(-14418, 70, 9))) {
							license.setHostId(value);
						} else if (key.equals(decodeString(-14414, 309, 11))) {
							license.setProduct(value);
						} else if (key.equals(decodeString(-14414, 225, 13))) {
							// The four code fields go through LicenseInfo.parseOption; the
							// verifier compares these codes with 1 and 2.
							license.setTypeCode(LicenseInfo.parseOption(value));
						} else if (key.equals(decodeString(-14414, 20, 20))) {
							license.setFeatureCode(LicenseInfo
									.parseOption(value));
						} else if (key.equals(decodeString(-14414, 61, 17))) {
							license.setLevelCode(LicenseInfo.parseOption(value));
						} else if (key.equals(decodeString(KEY | 0xffffc730, 298, 17))) {
							license.setPlatformCode(LicenseInfo
									.parseOption(value));
						} else if (key.equals(decodeString(-14418, 102, 14))) {
							// Module, tag and note keys append, so each occurrence adds one entry.
							license.addModule(value);
						} else if (key.equals(decodeString(-14418, KEY + 2, 11))) {
							license.addTag(value);
						} else if (key.equals(decodeString(KEY | 0xffffc730, 113, 11))) {
							license.addNote(value);
						} else if (key
								.equals(decodeString(KEY | 0xffffc71c, 168, 14))) {
							// Issue date and last update share one decoded pattern, distinct from
							// the longer one used for the start and end range.
							KSDateFormat dateformat = new KSDateFormat(
									decodeString(-14436, 122, 9));
							try {
								license.setIssueDate(dateformat.parse(value));
							} catch (Exception e) {
								throw new LicenseException(
										LicenseException.INVALID_LICENSEFILE,
										license.getName()
												+ decodeString(KEY | 0xffffc764, 254, 29));
							}
						} else if (key.equals(decodeString(KEY | 0xffffc71c, 189, 12))) {
							KSDateFormat dateformat = new KSDateFormat(
									decodeString(-14436, 122, 9));
							try {
								license.setLastUpdate(dateformat.parse(value));
							} catch (Exception e) {
								throw new LicenseException(
										LicenseException.INVALID_LICENSEFILE,
										license.getName()
												+ decodeString(KEY | 0xffffc764, 281, 27));
							}
						}

					}
					retval.add(license);
				}
			}
		} catch (IOException e) {
			// The IOException's cause is dropped and replaced by a fixed decoded message.
			throw new LicenseException(LicenseException.INVALID_LICENSEFILE,
					decodeString(0, 154, 21));
		}
		return retval;
	}

	/**
	 * Builds lastIndex + 1 characters. The first code is -14315 - start and reads no table entry.
	 * The character at position k adds table[312 - offset + k] plus 595 to the previous code.
	 * Example: start -14415 gives 100; an entry of -600 then gives 100 - 600 + 595 = 95.
	 */
	private static String decodeString(int start, int offset, int lastIndex) {
		short[] table = encodedTable;
		int value = -14315 - start;
		int num = lastIndex + 1;
		int pos = 312 - offset;
		char[] buff = new char[num];
		int last = num - 1;
		int index;
		if (table == null) {
			index = 0;
			value = value + last + 595;
		} else {
			index = 0;
		}
		while (true) {
			// The cast keeps the low 16 bits, so codes outside the char range wrap modulo 65536.
			buff[index] = (char) value;
			if (index == last) {
				return new String(buff);
			}
			index++;
			pos++;
			value = table[pos] + value + 595;
		}
	}
}
