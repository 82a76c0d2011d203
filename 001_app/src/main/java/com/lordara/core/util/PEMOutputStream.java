package com.lordara.core.util;

import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the bytes written to it as one PEM block (-----BEGIN label----- / Base64 / -----END
 * label-----) on flush or close; bytes written after a flush are emitted as a further block.
 */
public class PEMOutputStream extends FilterOutputStream {

	private final String label;
	private final ByteArrayOutputStream data = new ByteArrayOutputStream();
	private boolean written = false;

	public PEMOutputStream(OutputStream out, String label) {
		super(out);
		this.label = label;
	}

	@Override
	public void write(int b) {
		data.write(b);
	}

	@Override
	public void write(byte[] b, int off, int len) {
		data.write(b, off, len);
	}

	@Override
	public void flush() throws IOException {
		if (!written || data.size() > 0) {
			written = true;
			out.write(("-----BEGIN " + label + "-----\n").getBytes("US-ASCII"));
			out.write(Base64Util.encode(data.toByteArray(), true));
			out.write(("\n-----END " + label + "-----\n").getBytes("US-ASCII"));
			data.reset();
		}
		out.flush();
	}

	@Override
	public void close() throws IOException {
		flush();
		out.close();
	}
}
