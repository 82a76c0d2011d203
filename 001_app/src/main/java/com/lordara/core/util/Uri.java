/*
 * Parses a URI string into scheme, optional authority (host and port), path and query. init does
 * all the parsing. The public constructor calls it directly, while the protected no-arg
 * constructor leaves it for a subclass to call. Two of the separators matched are strings that
 * decodeString builds from keyBytes. toString returns the raw input unchanged.
 */
package com.lordara.core.util;

import java.net.MalformedURLException;

public class Uri {

	private static final byte[] keyBytes = { 112, -78, -63, 30, 7, 44, 15, -14, 
		18, 4, 2, -61, 60, 4, -2, -8, -19 };

	protected String scheme;
	protected boolean hasAuthority;
	protected String host = null;
	protected int port = -1;
	protected String path;
	protected String query = null;

	/**
	 * Holds the unparsed input exactly as given.
	 */
	protected String uri;

	protected Uri() {

	}

	public Uri(String uri) throws MalformedURLException {
		init(uri);
	}

	// Rebuilds a string from the key bytes
	private static String decodeString(int offset, int base, int shorten) {
		// Builds 13 - shorten bytes. The first is base + 47, and each next one is the next table
		// byte plus the previous value minus 7, read from index 5 - offset.
		int pos = 5 - offset;
		byte[] table = keyBytes;
		int value = base + 47;
		int len = 13 - shorten;
		byte[] b = new byte[len];
		int last = len - 1;
		int ndx;
		int idx;
		if (table == null) {
			ndx = 0;
			idx = pos;
			idx++;
			value = value + pos - 7;
		} else {
			ndx = 0;
			idx = pos;
		}
		while (true) {
			b[ndx] = (byte) value;
			if (ndx == last) {
				return new String(b, 0);
			}
			ndx++;
			byte ac = table[idx];
			idx++;
			value = ac + value - 7;
		}
	}

	public String getHost() {
		return host;
	}

	public String getPath() {
		return path;
	}

	public int getPort() {
		return port;
	}

	public String getQuery() {
		return query;
	}

	public String getScheme() {
		return scheme;
	}

	protected void init(String uri) throws MalformedURLException {
		this.uri = uri;
		// The first ':' ends the scheme; an empty scheme is accepted.
		int p = uri.indexOf(':');
		if (p < 0) {
			throw new MalformedURLException(
					decodeString(0, 26, 0) + uri);
		}
		scheme = uri.substring(0, p);

		int idx = p + 1;
		// When the built string matches right after the colon, the authority begins two characters
		// later and ends at the next '/' or at the end of the string.
		hasAuthority = uri.startsWith(decodeString(keyBytes[10]
				- 1, keyBytes[10] - 2, (keyBytes[10] - 2) | 11),
				idx);
		if (hasAuthority) {
			int start = idx + 2;
			idx = uri.indexOf('/', start);
			if (idx < 0) {
				idx = uri.length();
			}
			if (uri.startsWith(decodeString(keyBytes[10]
					- 1, keyBytes[5], keyBytes[5] & 31),
					start)) {
				p = uri.indexOf(']', start + 1);
				if (p < 0 || p > idx) {
					throw new MalformedURLException(
							decodeString(0, 26, 0) + uri);
				}
				// A bracketed host keeps both brackets, and its ']' must come before the
				// authority's end.
				host = uri.substring(start, (p + 1));
				p++;
			} else {
				p = uri.indexOf(':', start);
				if (p < 0 || p > idx) {
					p = idx;
				}
				// Leaves host null when nothing comes before the port or the end.
				if (start < p) {
					host = uri.substring(start, p);
				}
			}
			if ((p + 1) < idx) {
				if (uri.startsWith(decodeString(keyBytes[10] - 1,
						(keyBytes[10] - 1) | 10, ((keyBytes[10] - 1) | 10) + 1), p)) {
					p++;
					// Runs only when at least one character follows p within the authority. A
					// non-numeric port throws NumberFormatException, not MalformedURLException.
					port = Integer.parseInt(uri.substring(p, idx));
				}
			}
		}
		// Without an authority, idx is just past the colon, so for "a:b?c" the path is "b" and the
		// query is "?c"; the query keeps its '?'.
		p = uri.indexOf('?', idx);
		if (p < 0) {
			path = uri.substring(idx);
		} else {
			path = uri.substring(idx, p);
			query = uri.substring(p);
		}
	}

	@Override
	public String toString() {
		return uri;
	}


}
