package app.payment;

/**
 * The request kind carried as one byte in a {@link Packet} header (after the type byte).
 */
public enum PacketSource {
	OTP_REQUEST((byte) 1),
	CLIENT_AUTH_REQUEST((byte) 2),
	ISSUE_OTP((byte) 3),
	CLIENT_AUTH((byte) 4);

	private final byte code;

	PacketSource(byte code) {
		this.code = code;
	}

	public byte[] toBytes() {
		return new byte[] { code };
	}

	public static PacketSource fromByte(byte b) {
		for (PacketSource source : values()) {
			if (source.code == b) {
				return source;
			}
		}
		return null;
	}
}
