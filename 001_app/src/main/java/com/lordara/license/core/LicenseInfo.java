/*
 * Holds one license record (product name, validity dates, organization, edition, license type,
 * host id, product, four integer codes, and lists of modules, tags and notes) and supports
 * copying, merging, comparing and rendering it as text. An unset value is null for objects and -1
 * for the codes, and the constructor, mergeFrom and toString all depend on that convention. Every
 * label and separator in toString, and the option names for codes 0 to 2, are built at run time by
 * decode from the shared encodedBytes table. List setters clone their argument, while date setters
 * store the caller's Date unchanged.
 */
package com.lordara.license.core;

import com.lordara.license.KSDateFormat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * Package-private, so only classes in this package can build or change records.
 */
final class LicenseInfo {
	/**
	 * A null list means "no tags", not an empty list; addTag creates the list on first use, and
	 * toString skips both null and empty lists.
	 */
	private ArrayList tags;

	private ArrayList notes;

	/**
	 * The list setters, copy, copyFrom and mergeFrom replace this list with a shallow clone, so
	 * callers never share the list object, though they still share its elements.
	 */
	private ArrayList modules;

	private String productName;

	/**
	 * The date setters store the caller's reference, so changing that Date later also changes this
	 * record until copy or copyFrom clones it.
	 */
	private Date startDate;

	private Date endDate;

	private String organization;

	private String edition;

	private String licenseType;

	private String hostId;

	private String product;

	/**
	 * -1 means unset; 0, 1 and 2 have names through optionName and parseOption, and any other
	 * value prints with the same name as 0.
	 */
	private int typeCode;

	private int featureCode;

	private int levelCode;

	private int platformCode;

	private Date issueDate;

	private Date lastUpdate;
	/**
	 * Offset used in some decode argument expressions; the code never changes it after it is set.
	 */
	private static int seed = 83;
	/**
	 * Source table for decode: each decoded string takes its characters from a run of this array,
	 * and some entries are also used directly as decode arguments.
	 */
	private static final byte[] encodedBytes = { 92, -21, 41, 106, 11, 3, 4,
			14, -55, 78, -15, 17, 3, 1, 6, 3, 25, -9, -49, 68, -1, 23, -11, 13,
			-70, 35, -23, 7, 5, -3, 17, -11, 19, 12, -64, 65, 11, -2, 15, -73,
			35, -23, 16, 9, -6, 14, 11, 3, 4, 14, -55, 72, -5, 19, -3, 12, -5,
			-62, 35, -23, -77, 16, 9, -6, 14, -55, 57, 8, 6, 8, 20, 6, -77, 35,
			-23, 11, 3, 4, 14, -55, 57, 8, 6, 8, 20, 6, -63, 68, -1, 23, -11,
			13, -70, 35, -23, 17, -11, 19, 12, -64, 75, -8, 19, 10, -7, 0, 8,
			-63, 35, -23, 16, 6, 8, -10, -49, 60, 3, 25, -9, -63, 35, -23, 17,
			-11, 19, 12, -64, 76, -9, 25, 2, -78, 35, -23, 6, 6, 6, -70, 38, 6,
			-26, 61, 6, 16, 9, -6, 14, -55, 57, 8, 6, 8, 20, 6, -63, 68, -1, 23,
			-11, 13, -70, 35, -23, 11, 3, 4, 14, -55, 65, 13, -60, 68, -1, 23,
			-11, 13, -70, 35, -23, 6, 6, 6, -69, 37, 6, -25, 60, 6, 1, -17, 6,
			-8, 57, 6, -45, 63, 6, -15, 17, 3, 1, 6, 3, 25, -9, -49, 61, 15, -4,
			-62, 35, -23, 17, -11, 19, 12, -64, 57, 8, 6, 8, 20, 6, -77, 35, -23,
			17, -11, 19, 12, -64, 60, 17, 4, -6, 14, 11, -72, 35, -23, 17, -1,
			19, 8, -15, 17, 3, 1, 6, 3, 25, -9, -49, 58, 9, 8, 8, 11, -72, 35,
			-23, 17, -11, 19, 12, -64, 65, 13, -9, 9, 6, 20, -7, 20, 6, -77, 35,
			-23 };

	/**
	 * Sets every field to its unset value before storing the name, so a new record differs from
	 * any other only in productName until setters run.
	 */
	LicenseInfo(String productName) {
		typeCode = -1;

		featureCode = -1;

		levelCode = -1;

		platformCode = -1;
		this.productName = null;

		startDate = null;

		endDate = null;

		organization = null;

		edition = null;

		licenseType = null;

		hostId = null;

		product = null;

		typeCode = -1;

		featureCode = -1;

		levelCode = -1;

		platformCode = -1;

		modules = null;

		issueDate = null;

		lastUpdate = null;

		tags = null;

		notes = null;
		this.productName = productName;
	}

	/**
	 * Null-aware comparison used by equals: two nulls are equal, one null is not, Dates compare by
	 * instant, ArrayLists compare element by element in order, and any other type uses equals.
	 */
	private static boolean valuesEqual(Serializable value1, Serializable value2) {
		boolean result = true;
		if (value1 == null && value2 != null || value1 != null && value2 == null)
			result = false;
		else if (value1 == null && value2 == null)
			result = true;
		else if (value1 instanceof Date) {
			// The cast assumes both values have the same type, which holds because equals always
			// passes matching fields.
			if (((Date) value1).compareTo((Date) value2) == 0)
				result = true;
			else
				result = false;
		} else if (value1 instanceof ArrayList) {
			ArrayList vlist1 = (ArrayList) value1;
			ArrayList vlist2 = (ArrayList) value2;
			// Lists of different length are unequal without examining elements; for example, [a]
			// and [a, b] return false here.
			if (vlist1.size() != vlist2.size())
				result = false;
			else {
				for (int i = 0; i < vlist1.size(); i++)
					if (!vlist1.get(i).equals(vlist2.get(i)))
						return false;

			}
		} else if (value1 != null)
			result = value1.equals(value2);
		return result;
	}

	/**
	 * Maps a code to its option name: -1 gives null, 0, 1 and 2 give their decoded names, and any
	 * other code keeps the initial value, which is the name for 0.
	 */
	private static String optionName(int code) {
		String optionName = decode(encodedBytes[70], encodedBytes[21], 100);
		switch (code) {
		case -1:
			optionName = null;
			break;

		case 0:
			optionName = decode(encodedBytes[70], encodedBytes[21], 100);
			break;

		case 1:
			optionName = decode(encodedBytes[32], 226 + 10, seed+4);
			break;

		case 2:
			optionName = decode(encodedBytes[32], encodedBytes[138], seed+5);
			break;
		}
		return optionName;
	}

	/**
	 * Inverse of optionName for the three named codes; null or any unrecognized string gives -1,
	 * so a round trip through optionName and back works only for codes 0 to 2.
	 */
	static int parseOption(String optionName) {
		int optionCode = -1;
		if (optionName != null)
			if (optionName.equals(decode(encodedBytes[70], encodedBytes[21],
					100)))
				optionCode = 0;
			else if (optionName.equals(decode(encodedBytes[32], 226 + 10, seed+4)))
				optionCode = 1;
			else if (optionName.equals(decode(encodedBytes[32], encodedBytes[138], seed+5)))
				optionCode = 2;
		return optionCode;
	}

	final void clearModules() {
		modules = null;
	}

	final void setTypeCode(int typecode) {
		typeCode = typecode;
	}

	/**
	 * Fills only fields that are still unset here (null, or -1 for codes), so values already
	 * present take priority over those in licenseInfo. productName, startDate and endDate are
	 * never merged.
	 */
	public final void mergeFrom(LicenseInfo licenseInfo) {
		if (organization == null && licenseInfo.organization != null)
			organization = licenseInfo.organization;
		if (edition == null && licenseInfo.edition != null)
			edition = licenseInfo.edition;
		if (licenseType == null && licenseInfo.licenseType != null)
			licenseType = licenseInfo.licenseType;
		if (hostId == null && licenseInfo.hostId != null)
			hostId = licenseInfo.hostId;
		if (product == null && licenseInfo.product != null)
			product = licenseInfo.product;
		if (typeCode == -1 && licenseInfo.typeCode != -1)
			typeCode = licenseInfo.typeCode;
		if (featureCode == -1 && licenseInfo.featureCode != -1)
			featureCode = licenseInfo.featureCode;
		if (levelCode == -1 && licenseInfo.levelCode != -1)
			levelCode = licenseInfo.levelCode;
		if (platformCode == -1 && licenseInfo.platformCode != -1)
			platformCode = licenseInfo.platformCode;
		// Lists and dates are cloned so that later edits to licenseInfo cannot reach this record.
		if (modules == null && licenseInfo.modules != null)
			modules = (ArrayList) licenseInfo.modules.clone();
		if (tags == null && licenseInfo.tags != null)
			tags = (ArrayList) licenseInfo.tags.clone();
		if (notes == null && licenseInfo.notes != null)
			notes = (ArrayList) licenseInfo.notes.clone();
		if (issueDate == null && licenseInfo.issueDate != null)
			issueDate = (Date) licenseInfo.issueDate.clone();
		if (lastUpdate == null && licenseInfo.lastUpdate != null)
			lastUpdate = (Date) licenseInfo.lastUpdate.clone();
	}

	final void setOrganization(String organization) {
		this.organization = organization;
	}

	/**
	 * Clones the argument, so passing null throws NullPointerException; use clearModules to unset
	 * the list.
	 */
	final void setModules(ArrayList modules) {
		this.modules = (ArrayList) modules.clone();
	}

	final void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	final void clearTags() {
		tags = null;
	}

	final void setFeatureCode(int code) {
		featureCode = code;
	}

	/**
	 * Overwrites every field, including unset ones, unlike mergeFrom. Strings are shared because
	 * they cannot change, while Dates and lists are shallow-cloned.
	 */
	public final void copyFrom(LicenseInfo licenseInfo) {
		productName = licenseInfo.productName;
		startDate = licenseInfo.startDate == null ? null : (Date) licenseInfo.startDate.clone();
		endDate = licenseInfo.endDate == null ? null : (Date) licenseInfo.endDate.clone();
		organization = licenseInfo.organization;
		edition = licenseInfo.edition;
		licenseType = licenseInfo.licenseType;
		hostId = licenseInfo.hostId;
		product = licenseInfo.product;
		typeCode = licenseInfo.typeCode;
		featureCode = licenseInfo.featureCode;
		levelCode = licenseInfo.levelCode;
		platformCode = licenseInfo.platformCode;
		modules = licenseInfo.modules == null ? null : (ArrayList) licenseInfo.modules.clone();
		issueDate = licenseInfo.issueDate == null ? null : (Date) licenseInfo.issueDate.clone();
		lastUpdate = licenseInfo.lastUpdate == null ? null : (Date) licenseInfo.lastUpdate.clone();
		tags = licenseInfo.tags == null ? null : (ArrayList) licenseInfo.tags.clone();
		notes = licenseInfo.notes == null ? null : (ArrayList) licenseInfo.notes.clone();
	}

	final void setEdition(String edition) {
		this.edition = edition;
	}

	final void setTags(ArrayList tags) {
		this.tags = (ArrayList) tags.clone();
	}

	final void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	/**
	 * Returns the stored Date itself, so the caller can change this record through it.
	 */
	final Date getEndDate() {
		return endDate;
	}

	final void clearNotes() {
		notes = null;
	}

	final void setLevelCode(int code) {
		levelCode = code;
	}

	final void setLicenseType(String licenseType) {
		this.licenseType = licenseType;
	}

	final void setNotes(ArrayList notes) {
		this.notes = (ArrayList) notes.clone();
	}

	final void setIssueDate(Date issueDate) {
		this.issueDate = issueDate;
	}

	final String getName() {
		return productName;
	}

	final void setPlatformCode(int code) {
		platformCode = code;
	}

	final void setHostId(String hostId) {
		this.hostId = hostId;
	}

	final void setLastUpdate(Date lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	final Date getStartDate() {
		return startDate;
	}

	final void setProduct(String product) {
		this.product = product;
	}

	final String getOrganization() {
		return organization;
	}

	/**
	 * Creates the list on first call, so a record with modules becomes non-null after one add and
	 * stays non-null until clearModules.
	 */
	final void addModule(String module) {
		if (modules == null)
			modules = new ArrayList();
		modules.add(module);
	}

	final String getEdition() {
		return edition;
	}

	final void addTag(String tag) {
		if (tags == null)
			tags = new ArrayList();
		tags.add(tag);
	}

	final String getLicenseType() {
		return licenseType;
	}

	final void addNote(String note) {
		if (notes == null)
			notes = new ArrayList();
		notes.add(note);
	}

	final String getHostId() {
		return hostId;
	}

	final String getProduct() {
		return product;
	}

	final int getTypeCode() {
		return typeCode;
	}

	final int getFeatureCode() {
		return featureCode;
	}

	final int getLevelCode() {
		return levelCode;
	}

	final int getPlatformCode() {
		return platformCode;
	}

	/**
	 * Returns the live list, not a copy; adding to it changes this record.
	 */
	final ArrayList getModules() {
		return modules;
	}

	final Date getIssueDate() {
		return issueDate;
	}

	final Date getLastUpdate() {
		return lastUpdate;
	}

	final ArrayList getTags() {
		return tags;
	}

	final ArrayList getNotes() {
		return notes;
	}

	/**
	 * Builds an independent record with the same field values, using the same cloning rules as
	 * copyFrom, so copy().equals(this) holds.
	 */
	public final LicenseInfo copy() {
		LicenseInfo licenseInfo = null;
		licenseInfo = new LicenseInfo(productName);
		licenseInfo.productName = productName;
		licenseInfo.startDate = startDate == null ? null : (Date) startDate.clone();
		licenseInfo.endDate = endDate == null ? null : (Date) endDate.clone();
		licenseInfo.organization = organization;
		licenseInfo.edition = edition;
		licenseInfo.licenseType = licenseType;
		licenseInfo.hostId = hostId;
		licenseInfo.product = product;
		licenseInfo.typeCode = typeCode;
		licenseInfo.featureCode = featureCode;
		licenseInfo.levelCode = levelCode;
		licenseInfo.platformCode = platformCode;
		licenseInfo.modules = modules == null ? null : (ArrayList) modules.clone();
		licenseInfo.issueDate = issueDate == null ? null : (Date) issueDate.clone();
		licenseInfo.lastUpdate = lastUpdate == null ? null : (Date) lastUpdate.clone();
		licenseInfo.tags = tags == null ? null : (ArrayList) tags.clone();
		licenseInfo.notes = notes == null ? null : (ArrayList) notes.clone();
		return licenseInfo;
	}

	/**
	 * Compares all seventeen fields through valuesEqual or ==, and gives true only for another
	 * LicenseInfo whose fields all match.
	 */
	@Override
	public final boolean equals(Object object) {
		boolean result = false;
		if (object instanceof LicenseInfo) {
			LicenseInfo licenseInfo = (LicenseInfo) object;
			if (valuesEqual(licenseInfo.productName, productName)
					&& valuesEqual(licenseInfo.startDate, startDate)
					&& valuesEqual(licenseInfo.endDate, endDate)
					&& valuesEqual(licenseInfo.organization, organization)
					&& valuesEqual(licenseInfo.edition, edition)
					&& valuesEqual(licenseInfo.licenseType, licenseType)
					&& valuesEqual(licenseInfo.hostId, hostId)
					&& valuesEqual(licenseInfo.product, product)
					&& valuesEqual(licenseInfo.modules, modules)
					&& valuesEqual(licenseInfo.issueDate, issueDate)
					&& valuesEqual(licenseInfo.lastUpdate, lastUpdate)
					&& valuesEqual(licenseInfo.tags, tags)
					&& valuesEqual(licenseInfo.notes, notes)
					&& licenseInfo.typeCode == typeCode
					&& licenseInfo.featureCode == featureCode
					&& licenseInfo.levelCode == levelCode
					&& licenseInfo.platformCode == platformCode)
				result = true;
		}
		return result;
	}

	/**
	 * Writes each set field as a decoded label, then the value, then the same decoded separator,
	 * in a fixed order that differs from the field order; unset fields and empty lists print
	 * nothing.
	 */
	@Override
	public final String toString() {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(
				decode(encodedBytes[21], encodedBytes[51] - 1, seed-2)).append(
				productName).append(
				decode(encodedBytes[21]-1, encodedBytes[66] - 1, seed));

		if (startDate != null) {
			// The start date is printed only when it is set; the end date is joined to it with a
			// decoded separator and is left out when the start is null.
			KSDateFormat ksdformatter = new KSDateFormat(
					decode(encodedBytes[28], encodedBytes[28] | 0xaa, 100+11));
			String date = ksdformatter.format(startDate);
			if (endDate != null)
				date = date + decode(encodedBytes[21], 101 + 38, 100+14) + ksdformatter.format(endDate);
			stringBuffer.append(decode(encodedBytes[4], encodedBytes[3], seed|0xc)
					+ date);
			stringBuffer.append(decode(encodedBytes[21], encodedBytes[21],
					encodedBytes[105]));
		}
		if (organization != null) {
			stringBuffer.append(decode(encodedBytes[43], 222,
					encodedBytes[0] + 1)
					+ organization);
			stringBuffer.append(decode(encodedBytes[21], encodedBytes[21],
					encodedBytes[105]));
		}
		if (edition != null) {
			stringBuffer.append(decode(encodedBytes[67], encodedBytes[67] | 0x53, (encodedBytes[67] | 0x53) + 2)
					+ edition);
			stringBuffer.append(decode(encodedBytes[21], encodedBytes[21],
					encodedBytes[105]));
		}
		if (licenseType != null) {
			stringBuffer.append(decode(encodedBytes[4], 118, encodedBytes[0] + 1)
					+ licenseType);
			stringBuffer.append(decode(encodedBytes[21], encodedBytes[21],
					encodedBytes[105]));
		}
		if (hostId != null) {
			stringBuffer.append(decode(encodedBytes[4], 0 - encodedBytes[140],
					encodedBytes[0] + 1)
					+ hostId);
			stringBuffer.append(decode(encodedBytes[21], encodedBytes[21],
					encodedBytes[105]));
		}
		if (product != null) {
			stringBuffer.append(decode(encodedBytes[43], encodedBytes[2] + 1, 100-11)
					+ product);
			stringBuffer.append(decode(encodedBytes[21], encodedBytes[21],
					encodedBytes[105]));
		}
		// Codes are printed by name through optionName, so a code of 5 prints the same text as 0.
		if (typeCode != -1) {
			stringBuffer.append(decode(encodedBytes[27], encodedBytes[27] | 0x98, 100-11)
					+ optionName(typeCode));
			stringBuffer.append(decode(encodedBytes[21], encodedBytes[21],
					encodedBytes[105]));
		}

		// Copies the list into an array and writes one labeled entry per module, so three modules
		// give three label-value-separator groups.
		if (modules != null && modules.size() > 0) {
			String moduleStrings[] = new String[modules.size()];
			modules.toArray(moduleStrings);
			for (int idx = 0; idx < moduleStrings.length; idx++) {
				stringBuffer.append(decode(encodedBytes[14], 257,
						encodedBytes[0] + 1)
						+ moduleStrings[idx]);
				stringBuffer.append(decode(encodedBytes[21], encodedBytes[21],
						encodedBytes[105]));
			}

		}
		if (featureCode != -1) {
			stringBuffer.append(decode(encodedBytes[105], encodedBytes[105], encodedBytes[105] | 0x59)
					+ optionName(featureCode));
			stringBuffer.append(decode(encodedBytes[21], encodedBytes[21],
					encodedBytes[105]));
		}
		if (issueDate != null) {
			// issueDate and lastUpdate use a second decoded pattern, separate from the one used
			// for the start and end dates.
			KSDateFormat ksdformatter2 = new KSDateFormat(
					decode(encodedBytes[7], 130, 100+11));
			stringBuffer.append(decode(encodedBytes[14], 182 + 58, 100+8)
					+ ksdformatter2.format(issueDate));
			stringBuffer.append(decode(encodedBytes[21], encodedBytes[21],
					encodedBytes[105]));
		}
		if (lastUpdate != null) {
			KSDateFormat ksdformatter3 = new KSDateFormat(
					decode(encodedBytes[7], 130, 100+11));
			stringBuffer.append(decode(encodedBytes[67], 193, 100+8)
					+ ksdformatter3.format(lastUpdate));
			stringBuffer.append(decode(encodedBytes[21], encodedBytes[21],
					encodedBytes[105]));
		}

		if (levelCode != -1) {
			stringBuffer.append(decode(encodedBytes[5], encodedBytes[5] | 0x44,
					100-11)
					+ optionName(levelCode));
			stringBuffer.append(decode(encodedBytes[21], encodedBytes[21],
					encodedBytes[105]));
		}

		if (tags != null && tags.size() > 0) {
			String tagStrings[] = new String[tags.size()];
			tags.toArray(tagStrings);
			for (int idx = 0; idx < tagStrings.length; idx++) {
				stringBuffer.append(decode(encodedBytes[43], 161 + 47,
						encodedBytes[0] + 1)
						+ tagStrings[idx]);
				stringBuffer.append(decode(encodedBytes[21], encodedBytes[21],
						encodedBytes[105]));
			}

		}
		if (platformCode != -1) {
			stringBuffer.append(decode(encodedBytes[5], encodedBytes[5] | 0x88,
					seed + 5)
					+ optionName(platformCode));
			stringBuffer.append(decode(encodedBytes[21], encodedBytes[21],
					encodedBytes[105]));
		}
		if (notes != null && notes.size() > 0) {
			String noteStrings[] = new String[notes.size()];
			notes.toArray(noteStrings);
			for (int i = 0; i < noteStrings.length; i++) {
				stringBuffer.append(decode(encodedBytes[43], encodedBytes[66],
						seed+5)
						+ noteStrings[i]);
				stringBuffer.append(decode(encodedBytes[21], encodedBytes[21],
						encodedBytes[105]));
			}
		}
		return stringBuffer.toString();
	}

	// Decodes an obfuscated string from encodedBytes.
	private static String decode(int startoff, int endoff, int padding) {
		// A negative length throws NegativeArraySizeException; for example, startoff 20 yields a
		// 4-character string.
		int length = 24 - startoff;
		int k = endoff + 4;
		// The first character is padding + 10, and each later character is the previous one plus
		// encodedBytes[k] - 6, read from index endoff + 4 onward.
		int value = padding + 10;
		byte decbyte[] = encodedBytes;
		byte[] data = new byte[length];
		int idx = 0;
		while (true) {
			data[idx] = (byte) value;
			idx++;
			if (idx == length) {
				// The deprecated String(byte[], int hibyte) constructor with hibyte 0 turns each
				// byte into the character with the same low eight bits.
				return new String(data, 0);
			}
			value = decbyte[k] + value - 6;
			k++;
		}
	}
}
