package kr.quamevan.otp.usim.javacard;

import java.io.ByteArrayOutputStream;

/**
 * APDU 명령의 데이터 영역. 값은 big-endian으로 뒤에 덧붙는다.
 */
public class CommandData {
	private ByteArrayOutputStream buffer = new ByteArrayOutputStream();

	public void set(byte[] data) {
		buffer.reset();
		if (data != null) {
			buffer.write(data, 0, data.length);
		}
	}

	public void putByte(byte data) {
		buffer.write(data);
	}

	public void putShort(short data) {
		buffer.write((data >> 8) & 0xFF);
		buffer.write(data & 0xFF);
	}

	public void putInt(int data) {
		buffer.write((data >> 24) & 0xFF);
		buffer.write((data >> 16) & 0xFF);
		buffer.write((data >> 8) & 0xFF);
		buffer.write(data & 0xFF);
	}

	/** 문자열을 length 바이트로 맞춰 쓴다 (짧으면 0으로 채운다). */
	public void putString(String data, int length) {
		putBytes(data == null ? new byte[0] : data.getBytes(), length);
	}

	/** 앞의 length 바이트를 쓴다 (짧으면 0으로 채운다). */
	public void putBytes(byte[] data, int length) {
		for (int i = 0; i < length; i++) {
			buffer.write(data != null && i < data.length ? data[i] : 0);
		}
	}

	public int getLength() {
		return buffer.size();
	}

	public byte[] toByteArray() {
		return buffer.toByteArray();
	}
}
