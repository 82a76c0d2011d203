package app.payment;

/**
 * The kind of device that keeps the OTP, sent in field 7 of a {@link TypedMessage} as one byte.
 */
public enum NestedMessage {
	DEVICE_TYPE((byte) 1),
	USIM_DEVICE_TYPE((byte) 2);

	private final byte code;

	NestedMessage(byte code) {
		this.code = code;
	}

	public static byte[] toBytes(NestedMessage value) {
		return value == null ? null : new byte[] { value.code };
	}

	public static NestedMessage fromBytes(byte[] bytes) {
		if (bytes == null || bytes.length == 0) {
			return null;
		}
		for (NestedMessage value : values()) {
			if (value.code == bytes[0]) {
				return value;
			}
		}
		return null;
	}
}
