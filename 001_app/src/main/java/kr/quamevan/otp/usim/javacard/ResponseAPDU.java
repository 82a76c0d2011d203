/*
 * Holds a card response as data plus the two status bytes SW1 and SW2, built directly or parsed
 * from a buffer that may end in zero padding.
 */
package kr.quamevan.otp.usim.javacard;

/**
 * 리스판스 APDU 클래스
 *
 */
public class ResponseAPDU {
	private byte[] data;
	private byte sw1;
	private byte sw2;

	public ResponseAPDU() {
	}

	public ResponseAPDU(byte[] apdu) {
		parse(apdu);
	}

	public ResponseAPDU(byte[] data, byte sw1, byte sw2) {
		this.data = data;
		this.sw1 = sw1;
		this.sw2 = sw2;
	}

	public byte[] getData() {
		return this.data;
	}

	public short getSw() {
		return (short) ((this.sw1 & 0xFF) << 8 | this.sw2 & 0xFF);
	}

	public byte getSw1() {
		return this.sw1;
	}

	public byte getSw2() {
		return this.sw2;
	}

	public byte[] getSwBytes() {
		byte[] tmp = new byte[2];
		tmp[0] = this.sw1;
		tmp[1] = this.sw2;
		return tmp;
	}

	public boolean isError() {
		return this.sw1 != (byte) 0x90 || this.sw2 != 0;
	}

	public void parse(byte[] apdu)	{
		// 뒤쪽의 0 패딩을 건너뛰고 상태 바이트 위치를 찾음
		int len = apdu.length - 1;
		while (len >= 0 && apdu[len] == 0) {
			len--;
		}
		// Skipping trailing zeros also drops the 00 of a 90 00 status, and stepping past 0x90
		// restores it. Example: 01 02 90 00 00 00 stops at index 2, len becomes 4, giving data 01
		// 02 and status 9000; data stays null when only the status bytes remain.
		if(apdu[len] == (byte)0x90){
		    len++;
        }
		if(++len < 2){
		    len = 2;
        }
		if (len > 2) {
			this.data = new byte[len - 2];
			System.arraycopy(apdu, 0, this.data, 0, len - 2);
		}
		this.sw1 = apdu[(len - 2)];
		this.sw2 = apdu[(len - 1)];
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public void setSw1(byte sw1) {
		this.sw1 = sw1;
	}

	public void setSw2(byte sw2) {
		this.sw2 = sw2;
	}
}
