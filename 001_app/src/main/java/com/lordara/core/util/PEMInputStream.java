package com.lordara.core.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the decoded contents of the PEM block with the label from the underlying stream.
 */
public class PEMInputStream extends InputStream {

	private final InputStream source;
	private final String label;
	private ByteArrayInputStream decoded;

	public PEMInputStream(InputStream in, String label) {
		this.source = in;
		this.label = label;
	}

	private ByteArrayInputStream decoded() throws IOException {
		if (decoded == null) {
			ByteArrayOutputStream all = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = source.read(b)) != -1) {
				all.write(b, 0, n);
			}
			String text = new String(all.toByteArray(), "ISO-8859-1");
			String begin = "-----BEGIN " + label + "-----";
			String end = "-----END " + label + "-----";
			int s = text.indexOf(begin);
			int e = text.indexOf(end, s < 0 ? 0 : s);
			if (s < 0 || e < 0) {
				throw new IOException("no PEM block " + label);
			}
			decoded = new ByteArrayInputStream(Base64Util.decode(text.substring(s + begin.length(), e).getBytes("ISO-8859-1")));
		}
		return decoded;
	}

	@Override
	public int read() throws IOException {
		return decoded().read();
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		return decoded().read(b, off, len);
	}

	@Override
	public void close() throws IOException {
		source.close();
	}
}
