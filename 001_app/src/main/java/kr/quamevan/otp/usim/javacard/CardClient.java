/*
 * Abstract card transport: subclasses connect, disconnect, and send a command, as CommandAPDU or
 * raw bytes, getting back a ResponseAPDU.
 */
package kr.quamevan.otp.usim.javacard;

import kr.quamevan.otp.usim.UsimException;

/**
 * 카드 실행을 위한 아답터 클래스
 *
 */
public abstract class CardClient {
	public abstract void disconnect();
	public abstract ResponseAPDU send(CommandAPDU apdu)throws UsimException;
	public abstract ResponseAPDU send(byte[] apdu) throws UsimException;
	public abstract void connect() throws UsimException ;
}
