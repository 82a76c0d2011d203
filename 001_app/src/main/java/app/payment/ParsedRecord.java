package app.payment;

import app.text.StringDecoder;

public final class ParsedRecord {
    public static final String EMPTY_A = "";
    public static final String EMPTY_B = "";
    public static final String EMPTY_C = "";
    public static final String EMPTY_D = "";
    private final int flags;
    private final String name;
    private final byte[] payload;
    private final int payloadLength;

    private ParsedRecord(int flags, String type, byte[] payload,
            int payloadLength) {
        this.flags = flags;
        this.name = type;
        this.payload = payload;
        this.payloadLength = payloadLength;
    }

    public static ParsedRecord parse(byte[] data, int currentOffset) {
        int flags = data[currentOffset] & 0xFF;
        if (((flags ^ 0x11) & 0x3F) != 0) {
            return null;
        }
        int typeLength = data[currentOffset + 1] & 0xFF;
        int payloadLength = data[currentOffset + 2] & 0xFF;
        if (currentOffset + 3 + typeLength + payloadLength > data.length) {
            return null;
        }
        String type = BaseParser.readString(data, currentOffset + 3,
                typeLength, StringDecoder.transformInterned("", '\u000b', '\u0001'));
        byte[] payload = new byte[payloadLength];
        System.arraycopy(data, currentOffset + 3 + typeLength,
                payload, 0, payloadLength);
        return new ParsedRecord(flags, type, payload, 3 + typeLength
                + payloadLength);
    }

    private static final int FLAG_MASK_A = 0x11;
    private static final int FLAG_MASK_B = 0x3F;

    public boolean isCompressed() {
        return (flags & 0x40) != 0;
    }

    public byte[] getPayload() {
        return payload;
    }

    public String getName() {
        return name;
    }

    public boolean isEncrypted() {
        return (flags & 0x80) != 0;
    }

    public int getPayloadLength() {
        return payloadLength;
    }
}
