package com.lordara.asn1;

/**
 * An ASN.1 BIT STRING value.
 */
public class ASN1BitString {

	private byte[] bytes = new byte[0];
	private int padBits = 0;

	public ASN1BitString() {
	}

	public ASN1BitString(byte[] bytes) {
		setByteArray(bytes);
	}

	public void setByteArray(byte[] bytes) {
		this.bytes = bytes == null ? new byte[0] : bytes;
		this.padBits = 0;
	}

	public byte[] getAsByteArray() {
		return bytes;
	}

	public byte[] getByteArray() {
		return bytes;
	}

	public int getPadBits() {
		return padBits;
	}

	void set(byte[] bytes, int padBits) {
		this.bytes = bytes;
		this.padBits = padBits;
	}
}
