/*
 * Maps a certificate's OID string to a short alias and uses that alias to test a certificate
 * against a filter string. Every OID constant, test character and alias text is rebuilt at call
 * time by decodeText from the single byte table, so none of them appear as literals. getAlias
 * first branches on one character of the OID, then compares the whole OID against a chain of
 * decoded values. isMatchedCertByFilter feeds it the OID read from an X509Certificate and checks
 * the alias against the filter.
 */
package com.lordara.xsafe.cert;

import com.lordara.core.x509.x509CertificateInfo;

import java.security.cert.X509Certificate;

/**
 * 인증서 별칭 검출하는 클래스
 *
 */
public class AliasOID {
	
	/**
	 * Source bytes for every decodeText call. Each call reads a run of consecutive entries
	 * starting at an index derived from its position key, and callers also take entries at fixed
	 * indexes (3, 77, 78, 79) as keys, so editing one byte can change several decoded strings at
	 * once.
	 */
	private static final byte[] encodedAliases = {100, -92, 26, 45, -18, -25, -17, -27, -18, -20, -19, -25, -19, -21, 
		-21, -22, -22, -17, -28, -14, -24, -29, -10, -24, -18, -24, -18, -25, -17, -27, -18, -20, -19, -25, -19, 
		-21, -21, -22, -22, -17, -24, -18, -24, -18, -24, -20, -26, 32, -18, -25, -17, -27, -18, -20, -19, -25, 
		-19, -21, -21, -21, -25, -15, -28, -14, -27, -15, -25, -17, -31, -13, 31, 30, 29, 28, 27, 26, 25, 24, 23, 
		22, -18, -25, -17, -27, -18, -20, -19, -25, -19, -21, -21, -21, -25, -15, -28, -14, -24, -18, -24, -18, -32, 
		-10, -24, -18, -25, -17, -27, -18, -20, -19, -25, -19, -21, -21, -21, -25, -15, -28, -14, -24, -18, -24, 
		-18, -32, -10, -25, -18, -25, -17, -27, -18, -20, -19, -25, -19, -21, -21, -22, -22, -17, -24, -18, -24, 
		-18, -26, -18, -25, -17, -27, -18, -20, -19, -25, -19, -21, -21, -22, -22, -17, -24, -18, -24, -18, -24, 
		-18, -25, -17, -27, -18, -20, -19, -25, -19, -21, -21, -21, -25, -15, -28, -14, -27, -15, -24, -18, -25, 
		-18, -25, -17, -27, -18, -20, -19, -25, -19, -21, -21, -21, -25, -15, -28, -14, -27, -15, -24, -18, -24, 
		-18, -25, -17, -27, -18, -20, -19, -25, -19, -21, -21, -21, -25, -15, -28, -14, -24, -18, -24, -18, -24, 
		-20, -19, -25, -18, -25, -17, -27, -18, -20, -19, -25, -19, -21, -21, -21, -25, -15, -28, -14, -24, -18, 
		-24, -18, -24, -20, -19, -24, 29, 28, 27, 26, 25, 24, 23, 22, -18, -25, -17, -27, -18, -20, -19, -25, -19, 
		-21, -21, -21, -26, -14, -24, -18, -24, -18, -24, -22, -17, -32, -12, -23, 21, 29, -20, -18, -25, -17, -27, 
		-18, -20, -19, -25, -19, -21, -21, -21, -25, -15, -28, -14, -25, -17, -24, -18, -25, -18, -25, -17, -27, 
		-18, -20, -19, -24, -20, -21, -21, -21, -22, -18, -25, -17, -27, -18, -20, -19, -25, -19, -21, -21, -21, 
		-25, -15, -28, -14, -25, -17, -24, -18, -24, -18, -25, -17, -27, -18, -20, -19, -25, -19, -21, -21, -21, 
		-25, -15, -28, -14, -24, -18, -24, -18, -28, -18, -25, -17, -27, -18, -20, -19, -25, -19, -21, -21, -21, 
		-25, -15, -28, -14, -24, -18, -24, -18, -30, -18, -25, -17, -27, -18, -20, -19, -25, -19, -21, -21, -21, 
		-25, -15, -28, -14, -26, -16, -24, -18, -32, 30, -18, -25, -17, -27, -18, -20, -19, -25, -19, -21, -21, 
		-21, -25, -15, -28, -14, -24, -18, -24, -18, -32, 29, 28, -18, -25, -17, -27, -18, -20, -19, -25, -19, 
		-21, -21, -21, -26, -14, -24, -18, -24, -18, -28, 27, 26, -18, -25, -17, -27, -18, -20, -19, -25, -19, 
		-21, -21, -21, -26, -14, -24, -18, -24, -18, -24, -18, -25, -17, -27, -18, -20, -19, -25, -19, -21, -21, 
		-21, -25, -15, -28, -14, -26, -16, -24, -18, -24, -18, -25, -17, -27, -18, -20, -19, -25, -19, -21, -21, 
		-21, -26, -14, -24, -18, -24, -18, -25, -18, -25, -17, -27, -18, -20, -19, -25, -19, -21, -21, -21, -25, 
		-15, -28, -14, -26, -16, -24, -18, -25, -18, -25, -17, -27, -18, -20, -19, -25, -19, -21, -21, -21, -26, 
		-14, -24, -18, -24, -18, -27, -19, -18, -25, -17, -27, -18, -20, -19, -25, -19, -21, -21, -21, -26, -14, 
		-24, -18, -24, -18, -29, -13, -31, -18, -25, -17, -27, -18, -20, -19, -25, -19, -21, -21, -21, -26, -14, 
		-24, -18, -24, -18, -29, -13, -24, -18, -25, -17, -27, -18, -20, -19, -25, -19, -21, -21, -21, -26, -14, 
		-24, -18, -24, -18, -29, -13, -25, 31, 30, 29, 28, 27, 27, 26, 26, 25, 24, 23, 22, -18, -25, -17, -27, 
		-18, -20, -19, -25, -19, -21, -21, -22, -22, -17, -24, -18, -24, -18, -24, -20, -22, 21, -18, -25, -17, 
		-27, -18, -20, -19, -25, -19, -21, -21, -22, -22, -17, -24, -18, -24, -18, -24, -20, -24, 19, -18, -25, 
		-17, -27, -18, -20, -19, -25, -19, -21, -21, -21, -25, -15, -28, -14, -25, -17, -24, -18, -30, -12, -26, 
		-18, -25, -17, -27, -18, -20, -19, -25, -19, -21, -21, -21, -25, -15, -28, -14, -25, -17, -24, -18, -30, 
		-12, -24, -18, -25, -17, -27, -18, -20, -19, -25, -19, -21, -21, -21, -25, -15, -28, -14, -27, -15, -24, 
		-18, -24, -20, -24, -18, -25, -17, -27, -18, -20, -19, -25, -19, -21, -21, -21, -25, -15, -28, -14, -27, 
		-15, -24, -18, -24, -20, -23, -18, -25, -17, -27, -18, -20, -19, -25, -19, -21, -21, -21, -25, -15, -28, 
		-14, -27, -15, -24, -18, -24, -20, -22, -18, -25, -17, -27, -18, -20, -19, -25, -19, -21, -21, -21, -25, 
		-15, -28, -14, -24, -18, -24, -18, -24, -20, -18, -25, -17, -27, -18, -20, -19, -25, -19, -21, -21, -21, 
		-25, -15, -28, -14, -24, -18, -24, -18, -24, -21};
	
	/**
	 * Not final, and the base for many position keys and seeds in getAlias. For example, offset |
	 * 0x1d is 189 and 189 & 0x70 is 48, so changing this value shifts every string those branches
	 * decode.
	 */
	private static int offset = 160;
	
	// decodes an obfuscated string from the encoded table
	private static String decodeText(int lengthKey, int positionKey, int seed) {
		// Builds the string as a running difference: the first byte is seed + 49, and each later
		// byte is the previous one minus the next table entry minus 21, reading from index 808 -
		// positionKey onward. For example, lengthKey 5 and positionKey 356 give a 20-byte result
		// that reads table indexes 452 to 470. A lengthKey of 25 or more gives a zero or negative
		// length and throws, as does a start index too close to the table's end.
		int position = 808 - positionKey;
		int length = 25 - lengthKey;
		byte[] data = encodedAliases;
		int value = seed + 49;
		byte[] result = new byte[length];
		int last = length - 1;
		int i;
		if (data == null) {
			value = position - value - 21;
			position++;
			i = 0;
		} else {
			i = 0;
		}
		while (true) {
			result[i] = (byte) value;
			int next = i + 1;
			if (i == last) {
				// String(byte[], int) with hibyte 0 turns each byte into the char with the same
				// unsigned value, so the result does not depend on the platform charset.
				return new String(result, 0);
			}
			value = value - data[position] - 21;
			position++;
			i = next;
		}
	}

	protected String getAlias(String certOID) {
		String alias = null;

		// A null OID or one shorter than 18 characters gets no alias, because the checks below
		// read the characters at indexes 13 and 17.
		if (certOID != null && certOID.length() >= 18) {
			// First-level dispatch on the character at index 13. Both index-13 groups end in an
			// unconditional else, so any OID that reaches them gets a non-null alias even when
			// none of its exact comparisons match.
			if(decodeText(encodedAliases[77], 547, 4).equals(certOID.substring(13, 14))) {
				if(decodeText(5, 356, 0).equals(certOID)) {
					byte lengthKey = encodedAliases[78];
					// The key is 160 | 0x1d = 189 and the seed 189 & 0x70 = 48. The keys 184, 187
					// and 182 in the sibling branches mask to 48 as well.
					int key = offset | 0x1d;
					alias = decodeText(lengthKey, key, key & 0x70);
				}else if(decodeText(5, 276, 0).equals(certOID)) {
					byte lengthKey = encodedAliases[78];
					int key = offset | 0x18;
					alias = decodeText(lengthKey, key, key & 0x74);
				}else if(decodeText(5, 377, 0).equals(certOID)) {
					byte lengthKey = encodedAliases[78];
					int key = offset | 0x1b;
					alias = decodeText(lengthKey, key, key & 0x74);
				}else if(decodeText(5, 316, 0).equals(certOID)) {
					byte lengthKey = encodedAliases[78];
					int key = lengthKey | 0xa0;
					alias = decodeText(lengthKey, key, key & 0x78);
				} else if (decodeText(3, 214, 0).equals(certOID)) {
					byte lengthKey = encodedAliases[78];
					int key = offset | 0x16;
					alias = decodeText(lengthKey, key, key & 0x78);
				} else if (decodeText(3, 256, 0).equals(certOID)) {
					// Uses offset itself (160) as the position key, with the same seed 48 that the
					// masked keys in this group produce.
					alias = decodeText(encodedAliases[78], offset, 48);
				} else if (decodeText(3, 235, 0).equals(certOID)) {
					alias = decodeText(encodedAliases[78], 138, 48);
				}else {
					byte lengthKey = encodedAliases[78];
					int key = offset | 0x19;
					alias = decodeText(lengthKey, key, key & 0x74);
				}
			}else if (decodeText(encodedAliases[77], 550, 1).equals(certOID.substring(13,14))) {
				// This group uses a fixed seed of 49 and alias position keys from 729 to 734. The
				// OID key offset | 0x20a below works out to 682.
				if(decodeText(5, 663, 0).equals(certOID)) {
					byte lengthKey = encodedAliases[78];
					alias = decodeText(lengthKey, lengthKey | 0x2c8, 49);
				}else if(decodeText(3, offset | 0x15, 0).equals(certOID)) {
					alias = decodeText(encodedAliases[78], 732, 49);
				}else if(decodeText(3, 782, 0).equals(certOID)) {
					alias = decodeText(encodedAliases[78], 731, 49);
				}else if(decodeText(5, offset | 0x20a, 0).equals(certOID)) {
					alias = decodeText(encodedAliases[78], 734, 49);
				}else if(decodeText(2, 804, 0).equals(certOID)) {
					alias = decodeText(encodedAliases[78], 730, 49);
				}else if(decodeText(3, 159, 0).equals(certOID)) {
					alias = decodeText(encodedAliases[78], 729, 49);
				}else {
					alias = decodeText(encodedAliases[78], 733, 49);
				}
			} else {
				// Second-level dispatch on the character at index 17. Each of its three character
				// groups has a default alias.
				if (decodeText(encodedAliases[77], 551, 0).equals(certOID.substring(17,18))) {
					if(decodeText(3, 464, 0).equals(certOID)) {
						alias = decodeText(encodedAliases[78], 554, 50);
					}else if(decodeText(3, 443, 0).equals(certOID)) {
						alias = decodeText(encodedAliases[78], 553, 50);
					}else if(decodeText(1, 728, 0).equals(certOID)) {
						alias = decodeText(encodedAliases[78], 548, 50);
					}else if(decodeText(1, 705, 0).equals(certOID)) {
						alias = decodeText(encodedAliases[78], 551, 50);
					}else if(decodeText(3, 400, 0).equals(certOID)) {
						alias = decodeText(encodedAliases[78], 550, 50);
					}else if(decodeText(0, 578, 0).equals(certOID)) {
						alias = decodeText(encodedAliases[78], 522, 50);
					}else if(decodeText(0, 602, 0).equals(certOID)) {
						// Only branch whose length key comes from entry 79 rather than 78, so its
						// alias length can differ from its siblings'.
						alias = decodeText(encodedAliases[79], 521, 50);
					}else if(decodeText(2, encodedAliases[79], 0).equals(certOID)) {
						alias = decodeText(encodedAliases[78], 547, 50);
					}else if(decodeText(0, 546, 0).equals(certOID)) {
						alias = decodeText(encodedAliases[78], 549, 50);
					}else if(decodeText(2, 0, 0).equals(certOID)) {
						alias = decodeText(encodedAliases[78], 257, 50);
					}else {
						alias = decodeText(encodedAliases[78], 552, 50);
					}
				} else if(decodeText(encodedAliases[77], 550, 1).equals(certOID.substring(17,18))) {
					if(decodeText(3, 519, 0).equals(certOID)) {
						alias = decodeText(encodedAliases[78], 401, 51);
					}else if(decodeText(3, offset | 0x145, 0).equals(certOID)) {
						alias = decodeText(encodedAliases[78], 379, 51);
					}else if(decodeText(1, 114, 0).equals(certOID)) {
						alias = decodeText(encodedAliases[78], 358, 51);
					}else if(decodeText(1, 137, 0).equals(certOID)) {
						alias = decodeText(encodedAliases[78], 357, 51);
					}else {
						alias = decodeText(encodedAliases[78], 378, 51);
					}
				} else if (decodeText(encodedAliases[77], 547, 3).equals(certOID.substring(17,18))) {
					if(decodeText(3, 623, 0).equals(certOID)) {
						alias = decodeText(encodedAliases[78], 193, 52);
					}else if(decodeText(3, 644, 0).equals(certOID)) {
						alias = decodeText(encodedAliases[78], 192, 52);
					}else if(decodeText(1, encodedAliases[3], 0).equals(certOID) || decodeText(1, 68, 0).equals(certOID)) {
						byte lengthKey = encodedAliases[78];
						// offset | 0x1e is 190, and 190 & 0x75 is 52, which matches the literal
						// seed 52 used in this group. The next branch gives 188 & 0x77 = 52 too.
						int key = offset | 0x1e;
						alias = decodeText(lengthKey, key, key & 0x75);
					}else if(decodeText(1, 91, 0).equals(certOID)) {
						byte lengthKey = encodedAliases[78];
						int key = offset | 0x1c;
						alias = decodeText(lengthKey, key, key & 0x77);
					}else if(decodeText(2, offset | 0x258, 0).equals(certOID)) {
						alias = decodeText(encodedAliases[78], offset | 0x1a, 52);
					}else {
						byte lengthKey = encodedAliases[78];
						int key = lengthKey | 0xa8;
						alias = decodeText(lengthKey, key, key & 0x74);
					}
				}else if(decodeText(3, 337, 0).equals(certOID)) {
					alias = decodeText(encodedAliases[78], offset | 0x259, 53);
				}else if(decodeText(3, 297, 0).equals(certOID)) {
					alias = decodeText(encodedAliases[78], offset | 0x242, 53);
				}else if(decodeText(3, offset | 0x106, 0).equals(certOID)) {
					alias = decodeText(encodedAliases[78], offset | 0x241, 53);
				}
				// Runs after the whole chain in this outer branch, so an OID that starts with this
				// 14-character prefix (position key 498) takes this alias even if an exact match
				// above already set one.
				if(certOID.startsWith(decodeText(11, offset | 0x152, 0))) {
					alias = decodeText(encodedAliases[78], offset | 0x240, 53);
				}
			}
		} else {
			alias = null;
		}

		return alias;
	}

	/**
	 * A null or blank filter accepts every certificate. Otherwise the certificate matches only if
	 * its OID yields an alias and that alias occurs anywhere in the filter as a case-sensitive
	 * substring. So a filter can list several aliases with any separators, and an alias contained
	 * in a longer listed alias also matches.
	 */
	public boolean isMatchedCertByFilter(X509Certificate cert, String filter) {
		boolean isMatched = true;

		if (filter != null && !filter.trim().equals("")) {
			String alias = getAlias(x509CertificateInfo.getCertOID(cert));
			if (alias != null && filter.indexOf(alias) != -1) {
				isMatched = true;
			} else {
				isMatched = false;
			}
		}

		return isMatched;
	}
}
