package com.lordara.core.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base64 (RFC 2045) encoding and decoding of byte arrays and streams.
 */
public class Base64Util {

	private static final int LINE_LENGTH = 64;

	/** Encodes the data in one line. */
	public static byte[] encode(byte[] data) throws IOException {
		return encode(data, false);
	}

	/**
	 * Encodes the data.
	 * @param lineBreak true to break the output every 64 characters
	 */
	public static byte[] encode(byte[] data, boolean lineBreak) throws IOException {
		if (data == null) {
			return null;
		}
		byte[] plain = java.util.Base64.getEncoder().encode(data);
		if (!lineBreak || plain.length <= LINE_LENGTH) {
			return plain;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream(plain.length + plain.length / LINE_LENGTH + 1);
		for (int i = 0; i < plain.length; i += LINE_LENGTH) {
			if (i > 0) {
				out.write('\n');
			}
			out.write(plain, i, Math.min(LINE_LENGTH, plain.length - i));
		}
		return out.toByteArray();
	}

	/** Decodes the data; white space is skipped. */
	public static byte[] decode(byte[] data) throws IOException {
		if (data == null) {
			return null;
		}
		ByteArrayOutputStream clean = new ByteArrayOutputStream(data.length);
		for (int i = 0; i < data.length; i++) {
			byte b = data[i];
			if (b != ' ' && b != '\r' && b != '\n' && b != '\t') {
				clean.write(b);
			}
		}
		try {
			return java.util.Base64.getDecoder().decode(clean.toByteArray());
		} catch (IllegalArgumentException e) {
			throw new IOException(e.getMessage());
		}
	}

	/** Decodes all of the stream into the output stream. */
	public static void decode(InputStream in, OutputStream out) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		int n;
		while ((n = in.read(b)) != -1) {
			buf.write(b, 0, n);
		}
		out.write(decode(buf.toByteArray()));
	}
}
