package quaterel.encoding;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import quaterel.encode.Ascii85OutputStream;

/**
 * Ascii85 text ("<~" ... "~>") of a byte array: the most compact printable form for an SMS body.
 */
public final class SmsEncoder {

	private SmsEncoder() {
	}

	public static byte[] encode(byte[] data) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		Ascii85OutputStream out = new Ascii85OutputStream(bytes, false);
		out.write(data);
		out.close();
		return bytes.toByteArray();
	}
}
