/*
 * Loads a signed license text file into static fields, checks its signature against a built-in
 * public key, and then checks the local host's IP addresses, the product name and the validity
 * period against the values read. The static initializer builds the Signature verifier and a
 * 12-hour grace deadline. init(path) parses the lines of each marked section into the fields and
 * collects the signed bytes. dataVerify, ipVerify, productVerify and validityCheck then read that
 * shared JVM-wide state, so init must run first or they throw because their fields are still null.
 * Every message, line prefix, charset and algorithm name comes from decodeString over the delta
 * table.
 */
package com.lordara.license.v15;

import com.lordara.asn1.useful.PublicKeyInfo;
import com.lordara.core.crypto.CryptoVerification;
import com.lordara.core.util.Base64Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.security.PublicKey;
import java.security.Signature;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * All members are static, so the whole process shares a single license state.
 */
public class LicenseChecker extends CryptoVerification {

	/**
	 * Combined by bitwise OR or AND with constants to form decodeKey arguments, so changing it
	 * changes every string built from those calls.
	 */
	private static int stringKey = 196;
	/**
	 * Set only after init reads a file without an exception; used by the reload check and printed
	 * in the expiry warning.
	 */
	private static String loadedPath = null;
	private static long loadedModified = 0;
	/**
	 * Reset to false on each load attempt and set true after a successful verification, so the
	 * signature is checked once per loaded file.
	 */
	private static boolean dataVerified = false;
	/* DER-encoded license verification public key (placeholder) */
	private static byte[] publicKeyBytes = new byte[] {};
	/**
	 * Stays null if the static setup fails before getInstance succeeds; dataVerify's update then
	 * throws, and its catch wraps that into a LicenseException.
	 */
	private static Signature verifier = null;
	
	/**
	 * These fields are assigned only when their line appears, so a file lacking a line keeps the
	 * value from an earlier load.
	 */
	private static int version = 0;
	private static String serialNumber = null;
	private static String site = null;
	private static String usage = null;
	/**
	 * Comma-separated dotted patterns; null when the line is absent or its value is empty, because
	 * splitString returns null for empty input.
	 */
	private static String[] ipAddresses = null;
	private static String product = null;
	private static String validity = null;

	/**
	 * Both are null under the unlimited validity value; otherwise they are built from the period
	 * line.
	 */
	private static java.sql.Date startDate = null, endDate = null;
	/**
	 * Fixed once at class loading, so the grace window ends 12 hours after the class loads,
	 * however long the process runs.
	 */
	private static java.sql.Date expiryWarningDate = null;

	/**
	 * The recognised section lines, joined without line terminators and without the signature
	 * line; each section overwrites it, so the last section wins.
	 */
	private static byte[] licenseData = null;
	private static byte[] signature = null;
	private static PublicKeyInfo publicKeyInfo = null;
	private static PublicKey publicKey = null;

	/**
	 * decodeString reads runs of consecutive entries from a computed offset, so editing any entry
	 * changes every string whose run covers it.
	 */
	private static final short[] encodedTable2 = {26, -55, -127, 77, 37, -5, 11, -15, -2, 5, 4088, -1592, 360, 1204, 14536, -14364,
            -116, -1652, -1687, -3699, 6590, 14928, -17640, 3300, -7196, 21536, -14488, -1235, -4077, 28, 19786, -14,
            -18596, 4088, -1592, 360, 15740, -14347, -2849, -4340, 21536, -17248, 2992, -5208, 4528, 380, 14556, -21536,
            1701, 3724, 1603, 14508, -14488, -1235, -4077, 28, 19786, 15, 13, 1, -10, 6, -1, -49, 4088, -1592, 360, 812,
            14928, 41, 7, -48, -14347, -2849, -4340, 21536, -14938, -785, -4077, 28, 19786, 18, 13, -9, -8, 11, -30, 39,
            -8, -11, 3, 13, -53, -14567, -5292, 7813, 11987, -14340, 3180, 11160, -18596, 4088, -1592, 360, 15801, -61,
            -9, -21284, 21284, -16244, 1533, 3759, -10360, 6832, 14480, -10952, -8900, 19852, -14340, 3180, 11168, 16,
            -18, -54, 62, 7, 34, -3, -11, 17, -18, 17, -55, 30, -18, 6, -2, -40, 4088, -1592, 360, 812, 14928, -14347,
            -189, -4924, 19460, -14340, 3180, 11168, 0, 0, 0, 0, 24, 9, -10, -36, 41, 5, -5, 11, -15, -2, 5, -40, 44,
            -3, -6, 2, 9, 5, -14, -24, 0, 0, 0, 0, 11, 11, -3, -5, 5, 11, 5, -60, -7, -2, -3, 4, -4, 11, -15, -1, 3976,
            -10360, -556, 21532, -14347, -2849, -4340, 21536, -14347, -1876, 1856, -141, 588, 13920, -15062, 502, 14560,
            -18596, 4088, -1592, 360, 15740, -11540, -2960, 9, -5309, 28, 19786, -14, -14347, -2849, 17196, 26, -26, -9,
            -14928, 14928, -19744, 8796, 10948, -18596, 4088, -1592, 360, -5796, 21536, -18004, -256, 18260, -19464,
            4528, -787, -4077, 28, 19786, -14, -17192, 17192, -14340, 3180, -3396, 14556, -14492, -1192, -2688, 18372,
            -16244, 1533, 3767, 10944, -15880, 15880, -14488, -5364, 19852, -15684, -5848, 6972, 14560, 4088, -1592,
            360, 15740, -11540, -2960, 14500, -21347, 2975, 288, 18084, -13920, -427, 3395, -2968, 13920, -15062, 14,
            -675, -4077, 28, 19786, -18604, 4088, -1592, 360, 15740, -11540, -2960, 14500, 26, -26, 22, 11, -15, -40, 0,
            0, 0, 0, 21, 3, 2, 2, 5, -46, 41, 5, -5, 11, -15, -2, 5, -40, 44, -3, -6, 2, 9, 5, -14, -24, 0, 0, 0, 0,
            17192, -10728, -5012, 4116, -3304, -4924, 19852, -18596, 4088, -1592, 360, 812, 14928, -14347, -189, -4924,
            19460, 41, 7, -48, -21536, 21536, -14252, -200, 3500, -2968, 13920, -15062, -661, -4077, 28, 19786, 17192,
            -14340, 3180, 11168, 4088, -1592, 360, 812, 14928, -14340, 3180, -3768, 14928, -19744, 8796, 10948, -14347,
            -2849, -4340, 21536, -14938, -785, -4077, 28, 19786, -14937, 14928, -19744, 8796, 10948, -18596, 4088,
            -1592, 360, -5796, 21536, -18004, -256, -1204, 4508, 14956, -19660, 5152, -1715, 16223, -16244, 1533, 3759,
            -4724, 15676, -15880, 15880, -14938, -785, -4077, 28, 19786, -14, -14492, -1192, -2688, 18372, 17, 1,
            -15702, -5848, 21532, -16244, 1533, 3759, -4732, -2744, 592, 17836, 42, 23, 21, -21, -65, 33, 47, 0, -4, -3,
            -6, -2, 19, -11, 6, -1, -70, -14880, 14872, 26, -26, 55, -22, 18, -42, -14565, 14556, 82, -13, -3, 13, 0, 5,
            -84, -10924, -3192, -1551, -17, 840, 14858, 4088, -1592, 360, 15740, -11540, -2960, -56, 14556, -11540,
            -4123, 4711, -8900, 19852, -19548, 5453, 14095, -14844, -3276, -3416, 21536, -17412, 1217, 16195, -10904,
            -4819, -4077, 28, 19786, -14, 37, 45, 0, -3, 3, -82, 26, -26, -14567, -5292, 7813, 11987, -18596, 4088,
            -1592, 360, 15801, -61, -14836, -2584, -672, 4172, 13920, -15062, 502, 14560, -21291, -217, 9352, 12156,
            -14347, -2849, 17196, -14491, -5309, 28, 19786, -9, -14508, 14508, -14500, 1756, 1792, -2968, 13920, -15062,
            -661, -4077, 28, 19786, 4088, -1592, 360, 812, 14928, -14592, 3976, -10360, -556, 21532, -14347, -2849,
            -4340, 21536, -14938, -785, -4077, 28, 19786, 4088, -1592, 360, 812, 14928, -19744, 8796, 10948, -14364,
            -116, -1652, -1687, 17819, -21408, 7453, 13955, -19548, 5453, 14095, -14844, -3276, -3416, 21536, -17412,
            1217, 5291, -4819, -4077, 28, 19786, -14, 37, 45, 0, -3, 3, -82, 26, -26, -2968, 17640, -19632, 5124, 2492,
            12016, -18960, -892, 19852, -12156, 12156, -19632, 5124, 2492, -9520, 21536, -14938, -785, -4077, 28, 19786,
            -11, -7, -16, 70, -14, 11, -12, -22, 1, -18, -20948, 7028, 13920, -14491, -5309, 28, 19786, 7, -48, -14592,
            3976, -5495, 16111, -13164, 952, 12212, -19548, 5453, 14095, -14844, -3276, -3416, 21536, -17412, 1217,
            5291, -4819, -4077, 28, 19786, -14, 37, 45, 0, -3, 3, -82, 26, -26, -14928, 14928, -11540, -2960, -8, 14508,
            -14252, -200, 3500, -2968, 13920, -15062, -661, -4077, 28, 19786, 5, -5, 11, -15, -2, 5, -40, 48, 34, -3,
            -11, 17, -18, 17, -84, 76, -3, -6, 2, 9, 5, -14, -69, 67, 5, -3, -2, 8, -75, 83, 6, -6, 1, -15, 8, -77, 83,
            1, -19, 17, 2, -70, 0, 0, 7, -19, 26, 20, -60};
	/**
	 * The key must be parsed before initVerify. A failure is only printed, which leaves the
	 * verifier null or not ready for verification.
	 */
	static
	{
		System.out.println(decodeString(-(encodedTable2[318]), encodedTable2[166], stringKey | 0xffffc613));
		// 12 * 60 * 60 * 1000 = 43,200,000 ms, added to the current time.
		long tmp_currentMillis = System.currentTimeMillis() + (12 * 60 * 60 * 1000); 
		expiryWarningDate = new java.sql.Date(tmp_currentMillis);
		try
		{
			publicKeyInfo = new PublicKeyInfo(publicKeyBytes);
			publicKey = publicKeyInfo.getPublicKey();
			// The two-argument getInstance names both the algorithm and the provider, and
			// initVerify must run before any update call.
			verifier = Signature.getInstance(decodeString(111, -(encodedTable2[60]), stringKey | 0xffffc609), decodeString(stringKey | 0x22a, encodedTable2[61], encodedTable2[61] | 0xffffc6d1));
			verifier.initVerify(publicKey);
		} catch (Exception ex)
		{
			System.err.println(decodeString(232, encodedTable2[133] - 1, stringKey | 0xffffc601));
			ex.printStackTrace();
		}
	}

    /* Rebuilds a string from the delta table: each character adds the next table entry to the previous one */
    private static String decodeString(final int initValue, final int keyValue, final int decodeKey) {
        // The first character's code is -14560 minus decodeKey. Each later character adds the next
        // table entry to the previous code.
        int value = -14560 - decodeKey;
        // The result has keyValue + 1 characters, so keyValue 2 gives three characters, which use
        // the start value and the next two table entries.
        int length = keyValue + 1;
        short[] table = LicenseChecker.encodedTable2;
        // Table reading starts at index 754 - initValue, so a larger initValue starts earlier in
        // the table.
        int start = 754 - initValue;
        char[] chars = new char[length];
        int last = length - 1;
        int runs;
        int index;
        if (table == null) {
            runs = 0;
            index = start;
            index++;
            value = last + start;
        } else {
            index = start;
            runs = 0;
        }
        // A character is written before the end test, so the table is read length - 1 times, and
        // keyValue 0 returns one character without touching the table.
        while (true) {
            chars[runs] = (char) value;
            if (runs == last) {
                return new String(chars);
            }
            runs++;
            value += table[index];
            index++;
        }
    }

    /* Splits on the separator; text inside double quotes forms one token */
    private static String[] splitString(final String source, final char c) {
		// from marks where the current token starts, and to counts the characters scanned since
		// then, including the current one.
		final Vector tmpTokens = new Vector();
		// Null rather than an empty array; every caller tests for null before using the result.
		if (source == null || source.equals("")) {
			return null;
		}
		final char[] chars = source.toCharArray();
		int from = 0, to = 0;
		boolean check = false;
		boolean end = false;
        for (int runs = 0; runs < chars.length; runs++) {
            to++;
            // Character 34 is a double quote. An opening quote advances from past itself and
            // uncounts itself, and a closing quote sets end so the token is cut there.
            if (chars[runs] == 34) {
				if (check == false) {
					from++;
					check = true;
					to--;
                    end = false;
                } else {
					end = true;
					check = false;
				}
			}
            // --to drops the separator or closing quote from the length. For "a,b" with ',' the
            // comma cuts "a" (from 0, length 1), and the tail adds "b".
            if ((chars[runs] == c && check == false) || end == true) {
				tmpTokens.addElement(new String(chars, from, --to));
                from = runs + 1;
                end = false;
				to = 0;
			}
		}
        // Text after the last cut becomes the final token, so "a," gives only "a" because a
        // trailing empty token is not added.
        if (from < chars.length) {
			tmpTokens.addElement(source.substring(from));
		}
		final String[] tokens = new String[tmpTokens.size()];
        for (int runs2 = 0; runs2 < tokens.length; runs2++) {
        	tokens[runs2] = (String) tmpTokens.elementAt(runs2);
        }
		return tokens;
	}

	/**
	 * Needs init to have set both the signed bytes and the signature. Once it succeeds, later
	 * calls return at once until init resets dataVerified.
	 */
	public static void dataVerify() throws LicenseException {
		if ((licenseData == null) || (signature == null))
        	throw new LicenseException(decodeString(stringKey & 0x3bf, encodedTable2[313], 80));

		if (dataVerified == false) {
			try {
				// Signature.verify resets the verifier to its state after initVerify, so a
				// verification after a later init starts clean.
				verifier.update(licenseData);
				if (verifier.verify(signature) == false)
					throw new LicenseException(decodeString(744, encodedTable2[451], 4004));
				dataVerified = true;
			} catch (Exception ex) {
				throw new LicenseException(decodeString(171, encodedTable2[87], 4004) + ex.toString());
			}
		}
	}

	/**
	 * Returns the stored array itself, so a caller that changes its entries changes what ipVerify
	 * compares against.
	 */
	public static String[] getIPAddresses() {
		return ipAddresses;
	}

	public static String getProduct() {
		return product;
	}

	public static String getSerialNumber() {
		return serialNumber;
	}

	public static String getSite() {
		return site;
	}

	public static String getUsage() {
		return usage;
	}

	public static String getValidity() {
		return validity;
	}

	public static int getVersion() {
		return version;
	}

	/**
	 * Rejects a null or empty path and a missing file before opening anything.
	 */
	public static void init(String licenseFile) throws LicenseException {
		if ((licenseFile == null) || (licenseFile.equals("")))
        	throw new LicenseException(decodeString(481, encodedTable2[305], 4004));
        File file = new File(licenseFile);

		/* Existence check */
        if (file.exists() == false)
        	throw new LicenseException(licenseFile + decodeString(encodedTable2[124], encodedTable2[121], encodedTable2[569]));

		/* Reloading check */
        if (loadedPath != null && loadedPath.equals(licenseFile) && 0 == file.lastModified()) return ;

        BufferedReader br = null;
        try {
            // Cleared before reading, so even a load that fails later forces a fresh signature
            // check.
            dataVerified = false;
			// The stream is decoded with a named charset, so the signed bytes come from the text
			// as decoded, not from the raw file bytes.
			br = new BufferedReader(new InputStreamReader(new FileInputStream(licenseFile), decodeString(633, encodedTable2[9], -14661)));
            String line = null;

			// Lines outside a section are skipped; only a line equal to the start marker opens the
			// inner loop.
			while (true) {
				// A new buffer for each outer line means the signed bytes cover only the section
				// just read.
				StringBuffer tmp_sb_SN_Info = new StringBuffer();
				line = br.readLine();
				if (line == null) break;

				/* Section start marker */
                if (line.equals(decodeString(445, encodedTable2[133], -14605))) {
					while (true) {
						line = br.readLine();
						if (line == null) break;

						// Each prefix is matched with indexOf == 0, that is, at the line start.
						// The fixed substring offset in each branch drops that many leading
						// characters, so it must equal the length of its prefix.
						if (line.indexOf(decodeString(697, encodedTable2[70], -14646)) == 0) {
							// A non-numeric version throws NumberFormatException, which the outer
							// catch turns into a LicenseException.
							version = Integer.parseInt(line.substring(8));
                        } else
                            if (line.indexOf(decodeString(673, -(encodedTable2[649]), -(encodedTable2[649]) | 0xffffc6c1)) == 0) {
							serialNumber = line.substring(13);
                        } else
                            if (line.indexOf(decodeString(449, encodedTable2[189], encodedTable2[189] | 0xffffc6c9)) == 0) {
							site = line.substring(5);
                        } else
                            if (line.indexOf(decodeString(621, encodedTable2[9], -14645)) == 0) {
							usage = line.substring(6);
                        } else
                            if (line.indexOf(decodeString(encodedTable2[169], encodedTable2[169], encodedTable2[169] | 0xffffc6d5)) == 0) {
                            // Entries may be quoted, in which case splitString keeps the text
                            // between the quotes as one token.
                            ipAddresses = splitString(line.substring(3), (char) 44 /*","*/ );
                        } else
                            if (line.indexOf(decodeString(628, encodedTable2[70], -14640)) == 0) {
							product = line.substring(8);
                        } else
                            if (line.indexOf(decodeString(576, encodedTable2[735], encodedTable2[735] | 0xffffc6c2)) == 0) {
							validity = line.substring(9);
                            // The special value means no date limit, and validityCheck returns
                            // early for it.
                            if (validity.equals(decodeString(568, encodedTable2[735], encodedTable2[735] | 0xffffc6a3))) {
								startDate = endDate = null;
                            } else {
                                // The period reads start~end. Fewer than two parts is rejected,
                                // and any parts after the second are ignored.
                                String[] tmpTime = splitString(line.substring(9), (char) 126 /*"~"*/ );
								if (tmpTime == null || tmpTime.length < 2) {
									/* Illecal Period String */
                                    throw new LicenseException(decodeString(560, encodedTable2[126], encodedTable2[150]) + line.substring(9));
								}
                                String[] tmpDate = splitString(tmpTime[0].trim(), (char) 45 /*"-"*/ );
								if (tmpDate == null || tmpDate.length != 3) {
									/* Illecal Date String */
                                    throw new LicenseException(decodeString(560, encodedTable2[126], encodedTable2[150]) + tmpTime[0]);
								}
                                // The three numbers go straight to the deprecated Date(year,
                                // month, day), which counts years from 1900 and months from zero.
                                // The "today" value in validityCheck uses the same scale, so the
                                // file must too.
                                startDate = new java.sql.Date(Integer.parseInt(tmpDate[0]), Integer.parseInt(tmpDate[1]), Integer.parseInt(tmpDate[2]));

                                tmpDate = splitString(tmpTime[1].trim(), (char) 45 /*"-"*/ );
								if (tmpDate == null || tmpDate.length != 3) {
									/* Illecal Date String */
                                    throw new LicenseException(decodeString(560, encodedTable2[126], encodedTable2[150]) + tmpTime[1]);
								}
                                endDate = new java.sql.Date(Integer.parseInt(tmpDate[0]), Integer.parseInt(tmpDate[1]), Integer.parseInt(tmpDate[2]));
							}
                        } else
                            if (line.indexOf(decodeString(encodedTable2[150], encodedTable2[90], stringKey | 0xffffc611)) == 0) {
							/* The signature line is not part of the signed data */
							signature = Base64Util.decode(line.substring(4).getBytes());
							continue;
                        } else {
                            // An unrecognised line is neither stored nor signed. The end marker
                            // closes the section; any other line is skipped.
                            if (line.indexOf(decodeString(604, encodedTable2[29], -14605)) == 0) break;
                            continue;
                        }
					// Lines are appended with no separator, so the signer must sign the same
					// concatenation.
					tmp_sb_SN_Info.append(line);
				}
            licenseData = tmp_sb_SN_Info.toString().getBytes();
            }
            }
            // Recorded only after the whole file was read; any exception above leaves the previous
            // path in place.
            loadedPath = licenseFile;
        } catch (Exception ex) {
            // Parse, charset and I/O failures all surface as a LicenseException carrying the
            // cause's text.
            throw new LicenseException(decodeString(269, encodedTable2[4], 4004) + ex.toString());
		} finally {
            // Closing always runs, and an error from close is ignored so it cannot hide the
            // result.
            if (br != null) {
                try {
				    br.close();
                } catch (Exception ignore) {
                }
            }
        }
    }

	/**
	 * Needs an IP line from init. It succeeds as soon as any pattern matches any address of the
	 * local host.
	 */
	public static void ipVerify() throws LicenseException {
		if (ipAddresses == null)
        	throw new LicenseException(decodeString(690, encodedTable2[129], 4004));
		else {
			/* Load machine IP Addresses */
            try {
				// Resolves every address bound to the local host name, not just the primary one.
				InetAddress[] addrList = InetAddress.getAllByName(InetAddress.getLocalHost().getHostName());
				/* IP Address comparison */
                for (int runs = 0; runs < ipAddresses.length; runs++) {
                    // Each pattern must split on '.' into exactly four parts, and a malformed
                    // pattern throws when the first address is compared.
                    String[] ip = splitString(ipAddresses[runs].trim(), (char) 46 /*"."*/ );
					for (int outer = 0; outer < addrList.length; outer++) {
						byte[] b = addrList[outer].getAddress();
						// Masking with 0xFF turns the signed bytes into 0 to 255, so byte -64
						// becomes 192.
						int[] bInt = new int[] {b[0] & 0xFF, b[1] & 0xFF, b[2] & 0xFF, b[3] & 0xFF};
                        boolean matchingFirst = false;
						boolean matchingSecond = false;
						boolean matchingThird = false;
						boolean matchingForth = false;
						/* IP Address format check */
                        if (ip == null || ip.length != 4) {
                            throw new LicenseException(decodeString(415, encodedTable2[450] - 1, (encodedTable2[450] - 1) | 0xa08));
						}
						/* Check each octet; a wildcard entry matches any value */
                        matchingFirst = (ip[0].equals(decodeString(633, encodedTable2[150], encodedTable2[150] | 0xffffc6f6))) || (Integer.parseInt(ip[0]) - bInt[0]) == 0 ? true : false;
                        // Octets are checked in order, and a later octet is tested only if every
                        // earlier one matched. A wildcard in the last position therefore accepts
                        // any host whose first three octets match, and a non-numeric part that is
                        // not the wildcard throws NumberFormatException.
                        matchingSecond = matchingFirst ? (ip[1].equals(decodeString(633, encodedTable2[150], encodedTable2[150] | 0xffffc6f6))) || (Integer.parseInt(ip[1]) - bInt[1]) == 0 ? true : false : false;
                        matchingThird = matchingSecond ? (ip[2].equals(decodeString(633, encodedTable2[150], encodedTable2[150] | 0xffffc6f6))) || (Integer.parseInt(ip[2]) - bInt[2]) == 0 ? true : false : false;
                        matchingForth = matchingThird ? (ip[3].equals(decodeString(633, encodedTable2[150], encodedTable2[150] | 0xffffc6f6))) || (Integer.parseInt(ip[3]) - bInt[3]) == 0 ? true : false : false;
						// The first full match ends the check without error.
						if (matchingForth) {
							return ;
			 			}
					}
            }
            // Reached only when no pattern matched any local address.
            throw new LicenseException(decodeString(415, encodedTable2[450] - 1, (encodedTable2[450] - 1) | 0xa08));
			} catch (Exception ex) {
                // Resolution and parse failures are reported with this message plus the cause's
                // text.
                throw new LicenseException(decodeString(94, encodedTable2[450] - 1, stringKey | 0xffffc613) + ex.toString());
            }
        }
    }
	
	public static void productVerify(String productName) throws LicenseException {
		// The comparison ignores case because both sides are upper-cased; a null productName
		// throws NullPointerException here.
		if (product == null)
        	throw new LicenseException(decodeString(encodedTable2[45] - 1, encodedTable2[313], 4004));
		else
			if (product.toUpperCase().equals(productName.toUpperCase()) == false)
				throw new LicenseException(decodeString(616, -(encodedTable2[649]), 4004) + product + decodeString(648, encodedTable2[57], stringKey | 0xffffc633) + productName + decodeString(203, encodedTable2[58], stringKey | 0xffffc633));
	}

	/**
	 * A missing validity, or a dated validity without both dates, throws the same message.
	 */
	public static void validityCheck() throws LicenseException {
		/* Check exceptions */
        if (validity == null)
        	throw new LicenseException(decodeString(190, encodedTable2[457], 4004));
        else if (validity.equals(decodeString(568, encodedTable2[735], encodedTable2[735] | 0xffffc6a3)))
            return;
        else if (startDate == null || endDate == null)
            throw new LicenseException(decodeString(190, encodedTable2[457], 4004));
        else {
            // Check
			java.sql.Date currentDate = new java.sql.Date(System.currentTimeMillis());
			// Built from year, month and day only, so the time of day is dropped and the period
			// check works in whole days.
			java.sql.Date today = new java.sql.Date(currentDate.getYear(), currentDate.getMonth(), currentDate.getDate());
            // True when the period has not started yet or has already ended.
            if (startDate.compareTo(today) > 0 || endDate.compareTo(today) < 0) {

				/* Grace period ends 12 hours after class initialization */
				if (expiryWarningDate.getTime() < currentDate.getTime()) {
					// The grace deadline has passed, so being outside the period now fails.
					throw new LicenseException(decodeString(383, encodedTable2[189], 2600) + product + decodeString(358, 89, stringKey | 0xffffc633));
				}
				// Before the deadline only a warning goes to standard error, naming the product,
				// the loaded path and the deadline.
				Timestamp expiryDate = new Timestamp(expiryWarningDate.getTime());
				System.err.println(decodeString(-(encodedTable2[367]), encodedTable2[58], stringKey | 0xffffc601) + product + decodeString(459, -(encodedTable2[60]), -14600) + loadedPath + decodeString(526, encodedTable2[515], stringKey | 0xffffc633) + expiryDate.toString() + decodeString(101, encodedTable2[70], encodedTable2[569]));
            }
        }
    }

}
