package quaterel.encode;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Ascii85 encoder that wraps the output in "<~" ... "~>" and breaks lines
 * after {@code lineLength} characters.
 */
public final class Ascii85OutputStream extends FilterOutputStream {
	/**
	 * Unlike the other fields, lineLength has no setter, so every line break comes at 72
	 * characters.
	 */
	private int lineLength = 72;
	private int buffer;
	private int bufferCount;
	private int lineCount;
	private boolean started;
	private boolean useSpaceShortcut;

	private Ascii85OutputStream(final OutputStream out) {
		super(out);
	}

	public Ascii85OutputStream(final OutputStream out,
			final boolean spaceShortcut) {
		this(out);
		// the flag is ignored; the "y" shortcut is always enabled
		this.useSpaceShortcut = true;
	}

	@Override
	public final void write(final int b) throws IOException {
		// "<~" opens the encoded block
		if (!this.started) {
			this.out.write(60);
			this.out.write(126);
			this.lineCount = 2;
			this.started = true;
		}
		// Bytes fill the buffer from the high end. The fourth byte completes a group, leaving
		// bufferCount at 4 for encodeGroup.
		switch (this.bufferCount++) {
		case 0:
			this.buffer |= (b & 0xFF) << 24;
			break;
		case 1:
			this.buffer |= (b & 0xFF) << 16;
			break;
		case 2:
			this.buffer |= (b & 0xFF) << 8;
			break;
		case 3:
			this.buffer |= b & 0xFF;

			// "z" stands for four zero bytes
			if (this.buffer == 0) {
				this.out.write(122);
				if (this.lineCount++ >= this.lineLength) {
					this.lineCount = 0;
					this.out.write(13);
					this.out.write(10);
				}
			// "y" stands for four spaces
			} else if ((this.useSpaceShortcut) && (this.buffer == 538976288)) {
				this.out.write(121);
				if (this.lineCount++ >= this.lineLength) {
					this.lineCount = 0;
					this.out.write(13);
					this.out.write(10);
				}
			} else {
				encodeGroup(this.buffer, this.bufferCount);
			}

			// The buffer must be cleared because later bytes are OR-ed into it.
			this.bufferCount = (this.buffer = 0);
		}
	}

	private void encodeGroup(final int b, int count) throws IOException {
		final byte[] digits = new byte[5];
		// Masking keeps the group unsigned. For bytes 00 00 00 01 the digits are 0,0,0,0,1,
		// written as four '!' and one '"'.
		long value = b & 0xFFFFFFFFL;
		short i = 0;
		for (int j = 5; j > 0; --j) {
			digits[(i++)] = (byte) (int) (value % 85L);
			value /= 85L;
		}
		// a group of count input bytes gives count + 1 output characters
		while (i > 0) {
			this.out.write(digits[(--i)] + 33);
			if (this.lineCount++ >= this.lineLength) {
				this.lineCount = 0;
				this.out.write(13);
				this.out.write(10);
			}
			if (count-- <= 0) {
				break;
			}
		}
	}

	@Override
	public final void flush() throws IOException {
		if (this.started) {
			if (this.bufferCount > 0) {
				// A partial group is zero-padded, so one leftover byte still yields two
				// characters.
				encodeGroup(this.buffer, this.bufferCount);
			}
			if (this.lineCount + 2 > this.lineLength) {
				this.out.write(13);
				this.out.write(10);
			}
			// "~>" closes the encoded block
			this.out.write(126);
			this.out.write(62);
			// Every flush closes the block, and the next write opens a new "<~".
			this.started = false;
			this.bufferCount = (this.buffer = 0);
		}
		super.flush();
	}
}
