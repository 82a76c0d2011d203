package kr.quamevan.otp.common;

/**
 * OTP 모듈 공통 변환 함수.
 */
public class Utility {
	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	/** 바이트 배열을 대문자 16진 문자열로 바꾼다. null은 빈 문자열이 된다. */
	public static String binaryToHexString(byte[] data) {
		if (data == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(data.length * 2);
		for (byte b : data) {
			sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
		}
		return sb.toString();
	}

	private Utility() { }
}
