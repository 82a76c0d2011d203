/*
 * Holds a short-form card command: the CLA, INS, P1 and P2 header, an optional Lc with that many
 * data bytes, and an optional Le. It is either parsed from bytes or built with the setters and
 * putData, which append to a CommandData buffer and reset lc to its length; toByteArray then
 * writes the fields in that order.
 */
package kr.quamevan.otp.usim.javacard;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * 커맨드 APDU 클래스
 *
 */
public class CommandAPDU {
	private int cla = 0;
	private int ins = 0;
	private int p1 = 0;
	private int p2 = 0;
	private int lc = 0;
	private int le = 0;
	private CommandData data = new CommandData();

	public CommandAPDU() {
	}

	public CommandAPDU(byte[] apdu) {
		parse(apdu);
	}

	public int getCLA() {
		return this.cla;
	}

	public CommandData getData() {
		return this.data;
	}

	public int getINS() {
		return this.ins;
	}

	public int getLc() {
		return this.lc;
	}

	public int getLe() {
		return this.le;
	}

	public int getP1() {
		return this.p1;
	}

	public int getP2() {
		return this.p2;
	}

	public void parse(byte[] apdu){

		ByteBuffer buffer = ByteBuffer.wrap(apdu);

		// ByteBuffer.get returns a signed byte, so header values above 0x7F become negative (0x82
		// gives -126); write(int) in toByteArray keeps only the low 8 bits, so they serialize back
		// unchanged.
		this.cla = (buffer.get());
		this.ins = (buffer.get());
		this.p1 = (buffer.get());
		this.p2 = (buffer.get());

		// 5번째 바이트 뒤에 데이터가 있으면 Lc, 없으면 Le
		if (buffer.remaining() > 0) {
			byte tmp = buffer.get();
			if (buffer.remaining() > 0) {
				this.lc = tmp & 0xFF;
				byte[] data = new byte[this.lc];
				// Throws BufferUnderflowException if fewer than lc bytes remain; any byte after
				// the data is left unread. Example: 00 A4 04 00 02 3F 00 gives lc 2 and data 3F
				// 00.
				buffer.get(data, 0, lc);
				this.data.set(data);
			} else {
				this.le = tmp & 0xFF;
			}
		}
	}

	public void putData(byte data) {
		this.data.putByte(data) ;
		updateLc();
	}

	public void putData(int data) {
		this.data.putInt(data) ;
		updateLc();
	}

	public void putData(String data, int length) {
		this.data.putString(data, length);
		updateLc();
	}

	public void putData(short data) {
		this.data.putShort(data) ;
		updateLc();
	}

	public void putData(byte[] data, int length) {
		this.data.putBytes(data, length);
		updateLc();
	}

	public void setCLA(int cla) {
		this.cla = cla;
	}

	public void setData(byte[] data) {
		this.data.set(data);
		updateLc();
	}

	public void setINS(int ins) {
		this.ins = ins;
	}

	public void setLc(int lc) {
		this.lc = lc;
	}

	public void setLe(int le) {
		this.le = le;
	}

	public void setP1(int p1) {
		this.p1 = p1;
	}

	public void setP2(int p2) {
		this.p2 = p2;
	}

	public byte[] toByteArray() {
		ByteArrayOutputStream oStream = new ByteArrayOutputStream();

		oStream.write(this.cla);
		oStream.write(this.ins);
		oStream.write(this.p1);
		oStream.write(this.p2);
		// Only the first lc data bytes are written, so a setLc call after the last putData or
		// setData changes how much is sent; an Le of 0 is left out.
		if (data.getLength() > 0 && lc > 0) {
			oStream.write(this.lc);
			oStream.write(this.data.toByteArray(), 0, lc);
		}
		if (this.le > 0)
			oStream.write(this.le);

		return oStream.toByteArray();
	}

	private void updateLc(){
		this.lc = this.data.getLength();
	}

}
