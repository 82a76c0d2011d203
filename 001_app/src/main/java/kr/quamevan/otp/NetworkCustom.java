package kr.quamevan.otp;

import java.io.IOException;

/**
 * OTP 네트워크 통신을 연동 개발사에서 직접 수행할 경우 사용.
 *
 */
public interface NetworkCustom {

	/**
	 * 연동 개발사에서 데이터를 전송하고 응답을 돌려주는 함수.
	 *
	 * @param	data			전송할 데이터
	 * @return	byte[]			응답 데이터
	 * @throws	IOException		IO관련 예외처리
	 */
	public byte[] send(byte[] data) throws IOException;
}
