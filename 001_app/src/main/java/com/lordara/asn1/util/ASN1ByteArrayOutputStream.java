package com.lordara.asn1.util;

import java.io.ByteArrayOutputStream;

/**
 * A byte array output stream that tells how many bytes were written.
 */
public class ASN1ByteArrayOutputStream extends ByteArrayOutputStream {

	public ASN1ByteArrayOutputStream() {
		super();
	}

	public ASN1ByteArrayOutputStream(int size) {
		super(size);
	}

	/** The number of bytes written so far. */
	public int getValidBytes() {
		return count;
	}

	/** The bytes written so far. */
	public byte[] getBuffer() {
		return toByteArray();
	}
}
