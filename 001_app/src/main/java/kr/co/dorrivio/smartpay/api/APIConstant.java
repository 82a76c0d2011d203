/*
 * Holds shared API constants; RESULT_CODE groups response codes, with 0 meaning success.
 */
package kr.co.dorrivio.smartpay.api;

public class APIConstant {
	/**
	 * 응답코드 정의
	 */
	public static class RESULT_CODE {
		public static final int RESULT_OK = 0;
	}
}
