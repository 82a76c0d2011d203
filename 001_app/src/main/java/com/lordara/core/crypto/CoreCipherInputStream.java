/*
 * Streams the source through a Cipher on demand. Each refill reads up to 512 source bytes, passes
 * them to update, and serves the output from outputBuffer until it is used up. Once the source
 * reports end of stream, doFinal runs once and its output is served last. readPos and bufferEnd
 * mark the unread part of outputBuffer and are shared by read, available and skip.
 */
package com.lordara.core.crypto;

import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NullCipher;

import java.io.IOException;
import java.io.InputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.CipherInputStream;

// InputStream -- CipherInputStream -- Cipher -- Encryption
// |------>CipherInputStream --프레임--> Encryption --> InputStream의 내용을 Encryption, Decryption을 한다.

public class CoreCipherInputStream extends CipherInputStream {

	private byte[] inputBuffer = new byte[512];

	private InputStream sourceStream;

	private byte[] outputBuffer;

	/**
	 * Set once the source hits end of stream. After that, fillBuffer returns -1 without touching
	 * the source or the cipher again.
	 */
	private boolean finished = false;

	private int readPos = 0;

	private int bufferEnd = 0;

	private Cipher cipher;

	/**
	 * NullCipher passes bytes through unchanged, so this form just copies the source.
	 */
	protected CoreCipherInputStream(InputStream sourceStream) {
		super(sourceStream);

		this.sourceStream = sourceStream;
		cipher = new NullCipher();

	}

	public CoreCipherInputStream(final InputStream sourceStream,
			final Cipher cipher) {
		super(sourceStream);

		this.sourceStream = sourceStream;
		this.cipher = cipher;

	}

	private int fillBuffer() throws IOException, BadPaddingException {

		int totalFetched = -1;

		if (!finished) {

			int bytesFetched = sourceStream.read(inputBuffer);

			if (bytesFetched == -1) {
				finished = true;

				// CipherUpdate의 결과가 Null일경우 대비해서
				try {
					// A padding or block-size failure here is raised as an IOException.
					outputBuffer = cipher.doFinal();
				} catch (IllegalBlockSizeException e) {
					outputBuffer = null;
					throw new IOException(e);
				} catch (javax.crypto.BadPaddingException e) {
					outputBuffer = null;
					throw new IOException(e);
				}

				// An empty doFinal result gives 0, which makes read loop once more and then get
				// -1, since finished is now set.
				if (outputBuffer != null) {
					readPos = 0;
					bufferEnd = outputBuffer.length;
					totalFetched = bufferEnd;
				}

			} else {

				// CipherUpdate의 결과가 Null일경우 대비해서
				try {
					// update may give null, an empty array or an IllegalStateException while it
					// holds back a partial block. Each case counts as 0 fetched, so the read loops
					// keep pulling source bytes.
					outputBuffer = cipher.update(inputBuffer, 0, bytesFetched);
				} catch (IllegalStateException e) {
					outputBuffer = null;
				}
				readPos = 0;

				if (outputBuffer == null) {
					bufferEnd = 0;
				} else {
					bufferEnd = outputBuffer.length;
				}

				totalFetched = bufferEnd;
			} // end of else
		}

		return totalFetched;
	}

	/**
	 * Counts only bytes already processed and buffered, not what the source still holds.
	 */
	@Override
	public int available() throws IOException {
		return bufferEnd - readPos;
	}

	@Override
	public void close() throws IOException {

		sourceStream.close();

		// Failures from finishing the cipher are dropped so that close still resets the buffer
		// pointers.
		try {
			cipher.doFinal();
		} catch (javax.crypto.BadPaddingException e) {
		} catch (IllegalBlockSizeException e) {
		} catch (ArrayIndexOutOfBoundsException e) {
		}

		readPos = 0;
		bufferEnd = 0;
	}

	@Override
	public boolean markSupported() {
		return false;
	}

	@Override
	public int read() throws IOException {

		if (readPos >= bufferEnd) {

			int totalFetched = 0;

			// Repeats refills that produced nothing. The loop ends on buffered data or on -1.
			while (totalFetched == 0) {
				try {
					totalFetched = fillBuffer();
				} catch (BadPaddingException e) {
					return -1;
				}
			}

			if (totalFetched == -1) {
				return -1;
			}

		}

		//리턴이 -1을 피하기 위해서
		int value = outputBuffer[readPos++] & 255;

		return value;
		// byte 는 범위가 -128 ~ 0 ~ 127
		// byte 에서 이값을 int 로 바꾸면 다시말해 0 ~ 255가 된다.
	}

	@Override
	public int read(final byte[] output) throws IOException {
		return read(output, 0, output.length);
	}

	// 실제로 가져오는 부분,
	// readPos++...
	// output 버퍼에 복사한다...
	@Override
	public int read(byte[] output, int outputOffset, int maxLength)
			throws IOException {

		if (readPos >= bufferEnd) {

			int totalFetched = 0;

			while (totalFetched == 0) {
				try {
					totalFetched = fillBuffer();
				} catch (BadPaddingException e) {
					return -1;
				}
			}

			if (totalFetched == -1) {
				return -1;
			}

		}

		int read;

		// The buffer is refilled above before this check, so a zero-length read can still consume
		// source bytes.
		if (maxLength <= 0) {
			read = 0;
		} else {
			read = bufferEnd - readPos;

			if (maxLength < read) {
				read = maxLength;
			}

			// With a null array nothing is copied, but readPos still advances, which discards
			// those bytes.
			if (output != null) {
				System.arraycopy(outputBuffer, readPos, output, outputOffset,
						read);
			}

			readPos += read;
		}

		return read;
	}

	/**
	 * Skips only within the current buffer and never reads the source. A negative n returns 0 and
	 * changes nothing.
	 */
	@Override
	public long skip(long n) throws IOException {
		long lSkip = 0;

		int iAvailable = bufferEnd - readPos;

		if (n > iAvailable) {
			n = iAvailable;
		}

		if (n >= 0) {
			readPos += (int) n;
			lSkip = n;
		}

		return lSkip;
	}
}
