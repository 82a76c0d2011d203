/*
 * Represents the ASN.1 NULL type, which has no content: decode and encode do nothing, the value is
 * always null, and setValue ignores its argument. toString adds a fixed suffix, built by
 * decodeText from a byte table, to the text of the base class.
 */
package com.lordara.license.crypto.asn1;

import java.io.InputStream;
import java.io.OutputStream;

public class NULL extends ASN1
{
	private static final byte[] lookupBytes = {85, 117, 115, -113, -8, 8, -1, };

	public NULL() {
		super();
		this.TYPE = ASN1Type.Null;
	}

	// Decodes a string from the lookup bytes; each byte is derived from the previous one.
	private static String decodeText(int length, int offset, int start) {
		byte[] bytes = lookupBytes;
		// Produces length * 3 + 4 bytes; each byte is the previous one minus the next table entry
		// minus 1.
		int blen = (length * 3) + 4;
		int arrayIndex = 3 - (offset * 4);
		int value = 110 - (start * 4);
		byte[] bArr = new byte[blen];
		int pos;
		if (bytes == null) {
			pos = 0;
			value = blen - arrayIndex - 1;
		} else {
			pos = 0;
		}
		while (true) {
			arrayIndex++;
			bArr[pos] = (byte) value;
			if (++pos == blen) {
				return new String(bArr, 0);
			}
			value = value - bytes[arrayIndex] - 1;
		}
	}

	@Override
	protected void decode(InputStream in, int len) {}

	@Override
	protected void encode(OutputStream out) {}

	@Override
	public Object getValue() {
		return null;
	}

	@Override
	public void setValue(Object value)
	{
	}

	@Override
	public String toString()
	{
		return super.toString() + decodeText(lookupBytes[6] + 1, lookupBytes[6] + 1, lookupBytes[6] + 1);
	}
}
