package quaterel.codec;

import org.apache.commons.codec.binary.Hex;

/**
 * Hex text (lower case) of a byte array.
 */
public final class PayloadEncoder {

	private PayloadEncoder() {
	}

	public static byte[] encode(byte[] data) {
		return new String(Hex.encodeHex(data)).getBytes();
	}
}
