package quaterel.encoding;

import android.util.Base64;

/**
 * Base64 text (no line breaks) of a byte array.
 */
public final class B64Encoder {

	private B64Encoder() {
	}

	public static byte[] encode(byte[] data) {
		return Base64.encode(data, Base64.NO_WRAP);
	}
}
