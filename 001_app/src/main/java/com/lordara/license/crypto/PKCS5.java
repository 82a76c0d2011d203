/*
 * PKCS#5-style block padding: pad always adds 1 through blockSize bytes, each holding the pad
 * count, and unpad removes as many bytes as the last byte states after a range check.
 */
package com.lordara.license.crypto;

public class PKCS5 {
	private int blockSize;

	public PKCS5(int blockSize) {
		this.blockSize = blockSize;
	}

	/**
	 * The caller's buffer must hold offset+len+padLen bytes, or an ArrayIndexOutOfBoundsException
	 * is thrown.
	 */
	public int pad(byte[] buf, int offset, int len) {
		int padLen = padLength(len);

		for (int i = 0; i < padLen; i++)
			buf[offset + len + i] = (byte) padLen;
		return padLen;
	}

	public byte[] pad(byte[] buf) {
		int len = buf.length;
		int newLen = len + padLength(len);
		byte[] newBuf = new byte[newLen];

		System.arraycopy(buf, 0, newBuf, 0, len);
		pad(newBuf, 0, len);
		return newBuf;
	}

	/**
	 * Example with blockSize 8: length 13 pads 3, while length 16 pads a full block of 8.
	 */
	public int padLength(int dataLen) {
		int residual = dataLen % blockSize;
		int padLen = blockSize - residual;

		if (residual == 0)
			padLen = blockSize;
		return padLen;
	}

	public int padLength(byte[] buf, int offset, int len) {
		return padLength(len);
	}

	public int unpad(byte[] buf, int offset, int len) {
		// Only the last byte is read, as an unsigned value, and subtracted from len.
		int padded = buf[offset + len - 1] & 0xff;

		// Only the range is checked and the other pad bytes are not compared. Example: length 16
		// ending in 0x04 returns 12.
		if (padded < 1 || padded > blockSize || padded > len)
			throw new IllegalArgumentException("Invalid padding");

		return len - padded;

	}

	public byte[] unpad(byte[] buf) {
		int len = buf.length;
		int newLen = unpad(buf, 0, len);
		byte[] newBuf = new byte[newLen];

		System.arraycopy(buf, 0, newBuf, 0, newLen);
		return newBuf;
	}
}
