package app.payment;

import app.text.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class Packet {
    public static final short DEFAULT_VERSION = 1;
    public static final int HEADER_SIZE = 14;
    private byte type;
    private PacketSource payload;
    private short version = 1;
    private short status;
    private int length;
    private short flags;
    private short count;
    public static final byte TYPE_TWO = 2;
    public static final short NONE_SHORT = 0;
    public static final byte DEFAULT_TYPE = 1;

    public Packet() {
    }

    public Packet(PacketSource payload) {
        setPayload(payload);
    }

    public void setLength(int length) {
        this.length = length;
    }

    public short getVersion() {
        try {
            return this.version;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setCount(short count) {
        try {
            this.count = count;
        } catch (Exception e) {
            throw e;
        }
    }

    public PacketSource getPayload() {
        return this.payload;
    }

    public void setFlags(short flags) {
        this.flags = flags;
    }

    public byte getType() {
        try {
            return this.type;
        } catch (Exception e) {
            throw e;
        }
    }

    public void readFrom(InputStream is) throws IOException {
        try {
            int readLen = 0;
            byte[] tmp = new byte[HEADER_SIZE];
            while (readLen < HEADER_SIZE) {
                try {
                    int read = is.read(tmp, readLen, HEADER_SIZE - readLen);
                    // End of stream before a full header
                    if (read < 0) {
                        break;
                    }
                    readLen += read;
                } catch (Exception e) {
                    throw e;
                }
            }
            if (readLen != HEADER_SIZE) {
                throw new IOException(StringDecoder.transformInterned("", 'Å', '\u0000'));
            }
            ByteBuffer buffer = ByteBuffer.wrap(tmp);
            this.version = buffer.getShort();
            this.status = buffer.getShort();
            this.type = buffer.get();
            this.payload = PacketSource.fromByte(buffer.get());
            this.length = buffer.getInt();
            this.flags = buffer.getShort();
            this.count = buffer.getShort();
        } catch (Exception e2) {
            throw e2;
        }
    }

    public void setStatus(short status) {
        try {
            this.status = status;
        } catch (Exception e) {
            throw e;
        }
    }

    public void writeTo(OutputStream os) throws IOException {
        ByteBuffer buffer;
        try {
            buffer = ByteBuffer.allocate(4);
            try {
                try {
                    buffer.putShort(this.version);
                    os.write(buffer.array(), 0, 2);
                    ((Buffer) buffer).clear();
                    buffer.putShort(this.status);
                    os.write(buffer.array(), 0, 2);
                } catch (Exception e) {
                    throw e;
                }
            } catch (Exception e2) {
                throw e2;
            }
        } catch (Exception e3) {
            throw e3;
        }
        try {
            try {
                os.write(this.type);
                os.write(this.payload.toBytes());
                ((Buffer) buffer).clear();
                buffer.putInt(this.length);
                os.write(buffer.array());
                ((Buffer) buffer).clear();
                buffer.putShort(this.flags);
                os.write(buffer.array(), 0, 2);
                ((Buffer) buffer).clear();
                buffer.putShort(this.count);
                os.write(buffer.array(), 0, 2);
            } catch (Exception e4) {
                throw e4;
            }
        } catch (Exception e5) {
            throw e5;
        }
    }

    public void setType(byte type) {
        this.type = type;
    }

    public int getLength() {
        return this.length;
    }

    public void parse(byte[] bytes) {
        try {
            readFrom(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public short getCount() {
        short s;
        try {
            s = this.count;
        } catch (Exception e) {
            throw e;
        }
        return s;
    }

    public void setPayload(PacketSource payload) {
        try {
            this.payload = payload;
        } catch (Exception e) {
            throw e;
        }
    }

    public short getFlags() {
        try {
            return this.flags;
        } catch (Exception e) {
            throw e;
        }
    }

    public short getStatus() {
        short s;
        try {
            s = this.status;
        } catch (Exception e) {
            throw e;
        }
        return s;
    }

    public void setVersion(short version) {
        try {
            this.version = version;
        } catch (Exception e) {
            throw e;
        }
    }

    public byte[] toByteArray() {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            writeTo(os);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return os.toByteArray();
    }
}
