package app.payment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A Packet header followed by a TlvMap body; codec is never assigned here and must be set before
 * use.
 */
public abstract class BinaryMessage {
	public BinaryMessage() {
		this.buffer = new Packet();

		this.buffer = new Packet();
	}

	public BinaryMessage(PacketSource src) {
		this.buffer = new Packet();

		this.buffer = new Packet(src);
	}

	public byte[] toBytes() throws TzWrapperException {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		writeTo(outputStream);
		return outputStream.toByteArray();
	}

	public void parse(byte[] data) throws TzServiceException {
		try {
			this.buffer.parse(data);
			// The body is read from offset 14 with the length the header declares.
			this.codec.parse(data, 14, this.buffer.getCount());
		} catch (Exception exception) {
			throw new TzServiceException(exception);
		}
	}

	public int writeTo(OutputStream outputStream) throws TzWrapperException {
		byte[] content = this.codec.serialize();
		// The count is set before the header is encoded; the short cast wraps for bodies over
		// 32767 bytes.
		this.buffer.setCount((short)content.length);
		byte[] header = buffer.toByteArray();

		try {
			outputStream.write(header, 0, header.length);
			outputStream.write(content, 0, content.length);
		} catch (IOException exception) {
			throw new TzWrapperException(exception);
		}

		return header.length + content.length;
	}

	public void readFrom(InputStream inputStream) throws TzServiceException {
		try {
			this.buffer.readFrom(inputStream);

			// A zero count means no body, so nothing more is read from the stream.
			if (this.buffer.getCount() > 0) {
				this.codec.load(inputStream, this.buffer.getCount());
			}

		} catch (Exception exception) {
			throw new TzServiceException(exception);
		}
	}

	public void setBuffer(Packet buffer) {
		this.buffer = buffer;
	}

	public Packet getBuffer() {
		return this.buffer;
	}

	public TlvMap codec;
	public Packet buffer;
}
