package app.payment;

/**
 * Typed accessors over a TlvMap with one fixed tag byte per field; a field's reader and writer
 * must use the same tag.
 */
public class TypedMessage extends TlvMap {

	private static final byte TAG_8 = 8;
	private static final byte TAG_11 = 11;
	private static final byte TAG_2 = 2;
	private static final byte TAG_5 = 5;
	private static final byte TAG_10 = 10;
	private static final byte TAG_9 = 9;
	private static final byte TAG_3 = 3;
	private static final byte TAG_6 = 6;
	private static final byte TAG_4 = 4;
	private static final byte TAG_1 = 1;
	private static final byte TAG_7 = 7;

	public TypedMessage() {

	}

	/**
	 * A flag is stored as the single byte 1; any other first byte reads as false.
	 */
	public boolean readFlag8() {
		return getFirstByte(TAG_8) == 1;
	}

	public void writeFlag9() {
		putByte(TAG_9, (byte) 1);
	}

	public boolean readFlag9() {
		return getFirstByte(TAG_9) == 1;
	}

	public void writeString1(String value) {
		putString(TAG_1, value);
	}

	public String readString1() {
		return getString(TAG_1);
	}

	public void writeString2(String value) {
		putString(TAG_2, value);
	}

	public String readString2() {
		return getString(TAG_2);
	}

	public String readString3() {
		return getString(TAG_3);
	}

	public void writeBytes4(byte[] value) {
		put(TAG_4, value);
	}

	public byte[] readBytes4() {
		return getRaw(TAG_4);
	}

	public byte[] readBytes5() {
		return getRaw(TAG_5);
	}

	public void writeFlag8() {
		putByte(TAG_8, (byte) 1);
	}

	public void writeBytes6(byte[] value) {
		put(TAG_6, value);
	}

	public byte[] readBytes6() {
		return getRaw(TAG_6);
	}

	public void writeInt11(int value) {
		putInt(TAG_11, value);
	}

	public int readInt11() {
		return getInt2(TAG_11);
	}

	public void writeString3(String value) {
		putString(TAG_3, value);
	}

	public void writeBytes5(byte[] value) {
		put(TAG_5, value);
	}

	public void writeString10(String value) {
		putString(TAG_10, value);
	}

	/**
	 * Field 7 holds a NestedMessage encoded to bytes and decoded again on read.
	 */
	public void writeObject7(NestedMessage value) {
		put(TAG_7, NestedMessage.toBytes(value));
	}

	public NestedMessage readObject7() {
		return NestedMessage.fromBytes(getRaw(TAG_7));
	}

	public String readString10() {
		return getString(TAG_10);
	}

}
