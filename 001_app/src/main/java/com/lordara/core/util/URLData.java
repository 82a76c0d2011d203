/*
 * Splits a URL string into protocol, host, optional port and file, and can join them back
 * together. Both constructors first build three separator strings with decodeString from the
 * static code table, and the parsing constructor then uses them. The parser walks the input left
 * to right: it finds the protocol, then the host and port region, then the file. Every rejected
 * input is logged at level 1 and thrown as an IllegalArgumentException that carries the input. The
 * getters expose the parts, and getURL and toString reassemble them from the same separators.
 */
package com.lordara.core.util;

import com.lordara.core.INISAFECore;

public class URLData {

	/**
	 * decodeString reads consecutive entries of this table, so changing one entry changes every
	 * string built from it after that point.
	 */
	private static final short[] codeTable = { 92, -21, 41, 106, -44, -39, -47, -37, -30, -54, -39, 
		-25, -41, -45, -44, 21578, -21578, 14430, 3251, 1657, -4570, 
		745, 4035, -70, -19822, -34, -122, -41, -45, -44, 16, -16, -30, 
		-53, -36, -51, -45, -37, -34, -41, 26, -127, -39, -36, 8, -16, -49, 
		-46, -43, -17, -42 };

	private static int key = 79;

	private String file;

	private String host;

	private int port;

	private String protocol;

	private String spec;

	private String fileDelimiter;

	private String authorityPrefix;

	private String schemeDelimiter;

	/**
	 * Builds the separators only: protocol and host stay null, port is -1 and file is empty.
	 */
	public URLData() {
		this.fileDelimiter = decodeString(key & 62, key & 497, 0);
		this.authorityPrefix = decodeString(23, key & 497, key & 497 & 7);
		this.schemeDelimiter = decodeString(key & 62, -codeTable[9], 0);
		// -1 means no port was given; getURL and toString add the port only when it differs from
		// -1.
		this.port = -1;
		this.file = "";
	}

	/**
	 * Splits the given URL into protocol, host, optional port and file.
	 * 
	 * @param urlSpec
	 * @throws Exception
	 */
	public URLData(String urlSpec) throws Exception {
		this.fileDelimiter = decodeString(key & 62, key & 497, 0);
		this.authorityPrefix = decodeString(23, key & 497, key & 497 & 7);
		this.schemeDelimiter = decodeString(key & 62, -codeTable[9], 0);
		this.port = -1;
		this.file = "";

		this.spec = urlSpec;
		if (this.spec == null) {
			INISAFECore.CoreLogger(1, decodeString(key & 62, (key & 62) >>> 2, key & 62) + urlSpec);
			throw new IllegalArgumentException(decodeString(key & 62, (key & 62) >>> 2, key & 62) + urlSpec);
		}

		int len = urlSpec.length();
		int idx1 = urlSpec.indexOf(this.schemeDelimiter, 0);
		// A match at index 0 would leave an empty protocol, so it is rejected like a missing
		// match.
		if (idx1 == -1 || idx1 == 0) {
			INISAFECore.CoreLogger(1, decodeString(key & 62, (key & 62) >>> 2, key & 62) + urlSpec);
			throw new IllegalArgumentException(decodeString(key & 62, (key & 62) >>> 2, key & 62) + urlSpec);
		}

		protocol = urlSpec.substring(0, idx1);
		INISAFECore.CoreLogger(4, decodeString(0, 0, codeTable[44]) + protocol
				+ decodeString(-codeTable[1], -codeTable[1] - 2, 0));

		int idx2 = urlSpec.indexOf(this.authorityPrefix, idx1);
		// The search starts at the protocol separator's index, and start skips two characters past
		// the match; a match that ends the string leaves no host and is rejected.
		if (idx2 == -1 || idx2 + 2 == len) {
			INISAFECore.CoreLogger(1, decodeString(key & 62, (key & 62) >>> 2, key & 62) + urlSpec);
			throw new IllegalArgumentException(decodeString(key & 62, (key & 62) >>> 2, key & 62) + urlSpec);
		}
		int start = idx2 + 2;
		// end of host and port part; the file starts here when present
		int idx4 = urlSpec.indexOf(this.fileDelimiter, start);
		if (idx4 != -1) {
			if (start == idx4) {
				INISAFECore.CoreLogger(1, decodeString(key & 62, (key & 62) >>> 2, key & 62) + urlSpec);
				throw new IllegalArgumentException(decodeString(key & 62, (key & 62) >>> 2, key & 62) + urlSpec);
			}
			// file keeps its leading delimiter, because the substring starts at the delimiter's
			// own index; with no delimiter, file stays empty and the host and port region runs to
			// the end.
			file = urlSpec.substring(idx4, len);
		} else {
			idx4 = len;
		}

		int idx5 = urlSpec.indexOf(this.schemeDelimiter, start);
		// A separator after idx4 belongs to the file, so the whole region is the host and port
		// stays -1.
		if (idx5 == -1 || idx5 > idx4) {
			host = urlSpec.substring(start, idx4);
		} else {
			// Rejects an empty host, and a separator that is the last character of the string.
			if (start == idx5 || idx5 + 1 == len) {
				INISAFECore.CoreLogger(1, decodeString(key & 62, (key & 62) >>> 2, key & 62) + urlSpec);
				throw new IllegalArgumentException(decodeString(key & 62, (key & 62) >>> 2, key & 62) + urlSpec);
			}
			host = urlSpec.substring(start, idx5);

			int iStart = idx5 + 1;
			try {
				// Port 0 and port 65535 both pass. The exception thrown for an out-of-range port
				// is itself an Exception, so the catch below logs again and rethrows a new one.
				port = Integer.parseInt(urlSpec.substring(iStart, idx4));
				if (port < 0 || port > 65535) {
					INISAFECore.CoreLogger(1, decodeString(key & 20, (key & 20) - 4, (key & 20) - 4 | 20) + port);
					throw new IllegalArgumentException(decodeString(key & 62, (key & 62) >>> 2, key & 62) + urlSpec);
				}
			} catch (Exception e) {
				INISAFECore.CoreLogger(1, decodeString(key & 62, (key & 62) >>> 2, key & 62) + urlSpec);
				throw new IllegalArgumentException(decodeString(key & 62, (key & 62) >>> 2, key & 62) + urlSpec);
			}
			INISAFECore.CoreLogger(4, decodeString(-codeTable[1], codeTable[44], codeTable[44] - 4) + host
					+ decodeString(-codeTable[1], -codeTable[1] - 2, 0));
		}

	}

	// Rebuilds a string from the code table
	private static String decodeString(int offset, int base, int lastIndex) {
		// Builds lastIndex + 1 chars. The first is 112 - base, and each next one is the previous
		// one minus the next table entry minus 42, read from index offset*2+4 onward. Callers must
		// keep offset*2+4+lastIndex within the table length.
		int len = lastIndex + 1;
		int pos = offset * 2 + 4;
		int ch = 112 - base;
		int ndx = 0;
		short[] table = codeTable;
		char[] b = new char[len];
		int last = len - 1;
		int idx;
		if (table == null) {
			idx = pos;
			idx++;
			ch = -ch + pos - 42;
		} else {
			idx = pos;
		}
		while (true) {
			b[ndx] = (char) ch;
			if (ndx == last) {
				return new String(b);
			}
			ndx++;
			short ac = table[idx];
			idx++;
			ch = -ac + ch - 42;
		}
	}

	public String getFile() {
		return this.file;
	}

	public String getHost() {
		return this.host;
	}

	public int getPort() {
		return this.port;
	}

	public String getProtocol() {
		return this.protocol;
	}

	public String getRelativeFile() {
		// Drops only the first character and returns a one-character file unchanged; for example
		// "/a" gives "a", while "/" stays "/".
		return (this.file.length() > 1) ? this.file.substring(1) : this.file;
	}

	/**
	 * Leaves out the file, unlike toString.
	 */
	public String getURL() {
		StringBuffer strbuf = new StringBuffer();
		strbuf.append(this.protocol);
		strbuf.append(this.schemeDelimiter);
		strbuf.append(this.authorityPrefix);
		strbuf.append(this.host);
		if (this.port != -1) {
			strbuf.append(this.schemeDelimiter);
			strbuf.append(this.port);
		}
		return strbuf.toString();
	}

	@Override
	public String toString() {
		StringBuffer strbuf = new StringBuffer();
		strbuf.append(this.protocol);
		strbuf.append(this.schemeDelimiter);
		strbuf.append(this.authorityPrefix);
		strbuf.append(this.host);
		if (this.port != -1) {
			strbuf.append(this.schemeDelimiter);
			strbuf.append(this.port);
		}
		if (this.file.length() != 0) {
			strbuf.append(this.fileDelimiter);
			// file already starts with the delimiter, so that many leading characters are cut
			// before appending, which keeps the delimiter from doubling.
			strbuf.append(this.file.substring(this.fileDelimiter.length()));
		}
		return strbuf.toString();
	}

}
