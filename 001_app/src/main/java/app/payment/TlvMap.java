package app.payment;

import app.text.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TlvMap {
    public static final char[] NIBBLE_CHARS;
    public static final int MAX_BLOB_SIZE = 1024;
    private Map<Byte, byte[]> entries;

    static {
        NIBBLE_CHARS = StringDecoder.decode("ACEGIKMOQS\\^`bdf", '\u009b', '\u008a', '\u0002').toCharArray();
    }

    public TlvMap() {
        this.entries = new HashMap();
    }

    private String formatBytes(byte[] bytes) {
        char[] chars = new char[(bytes.length * 3)];
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 255;
            chars[i * 3] = NIBBLE_CHARS[v >>> 4];
            chars[(i * 3) + 1] = NIBBLE_CHARS[v & 15];
            chars[(i * 3) + 2] = ' ';
        }
        return new String(chars);
    }

    private List<Byte> sortedKeys() {
        List<Byte> keys = new ArrayList(this.entries.keySet());
        Collections.sort(keys, new TlvKeyComparator(this));
        return keys;
    }

    public byte[] getRaw(byte key) {
        return (byte[]) this.entries.get(Byte.valueOf(key));
    }

    public void parseAll(byte[] blob) {
        parse(blob, 0, blob.length);
    }

    public short toShort(byte[] bytes) {
        return readShort(bytes, 0);
    }

    public void putString(byte key, String value) {
        put(key, value == null ? null : value.getBytes());
    }

    public void putInt(byte key, int value) {
        put(key, intToBytes(value));
    }

    public byte[] intToBytes(int myInt) {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.putInt(myInt);
        return buffer.array();
    }

    public byte[] shortToBytes(short myShort) {
        ByteBuffer buffer = ByteBuffer.allocate(2);
        buffer.putShort(myShort);
        return buffer.array();
    }

    public short getShort2(byte key) {
        return toShort((byte[]) this.entries.get(Byte.valueOf(key)));
    }

    public void put(byte key, byte[] data) {
        if (data != null) {
            this.entries.put(Byte.valueOf(key), data);
        }
    }

    public void putLong(byte key, long value) {
        put(key, longToBytes(value));
    }

    public byte[] longToBytes(long myLong) {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.putLong(myLong);
        return buffer.array();
    }

    public int write_to(OutputStream os) throws IOException {
        int len = 0;
        for (Byte key : sortedKeys()) {
            byte k = key.byteValue();
            byte[] value = (byte[]) this.entries.get(Byte.valueOf(k));
            short shortSize = (short) value.length;
            byte[] sizeBytes = shortToBytes(shortSize);
            os.write(k);
            os.write(sizeBytes, 0, sizeBytes.length);
            os.write(value, 0, value.length);
            len += (shortSize + 1) + value.length;
        }
        return len;
    }

    public String getString(byte key) {
        byte[] bytes = getRaw(key);
        return bytes == null ? null : new String(bytes);
    }

    public int readInt(byte[] bytes, int age) {
        return bytes != null ? ByteBuffer.wrap(bytes, age, age + 4).getInt() : -1;
    }

    public int getInt2(byte key) {
        return readInt((byte[]) this.entries.get(Byte.valueOf(key)), 0);
    }

    public void putByte(byte key, byte value) {
        byte[] b = new byte[1];
        b[0] = value;
        this.entries.put(Byte.valueOf(key), b);
    }

    public short readShort(byte[] bytes, int age) {
        return ByteBuffer.wrap(bytes, age, age + 2).getShort();
    }

    public void putShort(byte key, short value) {
        put(key, shortToBytes(value));
    }

    public long readLong(byte[] bytes) {
        return ByteBuffer.wrap(bytes, 0, 8).getLong();
    }

    public long getLong2(byte key) {
        return readLong((byte[]) this.entries.get(Byte.valueOf(key)));
    }

    public byte[] serialize() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            write_to(bos);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bos.toByteArray();
    }

    public int readFirstInt(byte[] sasRand) {
        return readInt(sasRand, 0);
    }

    // Each entry is a 1-byte key, a 2-byte length and the value bytes.
    public void parse(byte[] stk, int offset, int length) {
        ByteBuffer buffer = ByteBuffer.wrap(stk, offset, length);
        while (true) {
            if (buffer.remaining() <= 0) {
                return;
            }
            if (buffer.remaining() < 3) {
                return;
            }
            byte key = buffer.get();
            int valueLength = buffer.getShort() & 0xFFFF;
            if (valueLength > buffer.remaining()) {
                return;
            }
            byte[] value = new byte[valueLength];
            buffer.get(value);
            this.entries.put(Byte.valueOf(key), value);
        }
    }

    public byte getFirstByte(byte key) {
        byte[] bytes = (byte[]) this.entries.get(Byte.valueOf(key));
        if (bytes == null) {
            return (byte) 0;
        }
        return bytes[0];
    }

    public String formatSerialized() {
        return formatBytes(serialize());
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Byte key : sortedKeys()) {
            byte[] value = (byte[]) this.entries.get(key);
            sb.append(key).append(StringDecoder.transformInterned("", '|', '\u0004')).append(value.length).append(StringDecoder.transformInterned("", 'C', '\u0003')).append(StringDecoder.decode("", '\u00a8', '\u00e0', '\u0001')).append(formatBytes(value)).append(StringDecoder.decode("", '8', 'x', '\u0003'));
        }
        return sb.toString();
    }

    public void load(InputStream is, int len) throws IOException {
        int leftLen = len;
        byte[] bytes = new byte[leftLen];
        if (leftLen <= 0 || leftLen >= 1024) {
            throw new IOException(StringDecoder.transformInterned("", '\u0091', '\u0002'));
        }
        int pos = 0;
        while (pos < leftLen) {
            int r = is.read(bytes, pos, leftLen - pos);
            if (r < 0) {
                throw new EOFException();
            }
            pos += r;
        }
        parseAll(bytes);
    }
}
