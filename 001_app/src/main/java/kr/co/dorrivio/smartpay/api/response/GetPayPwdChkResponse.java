package kr.co.dorrivio.smartpay.api.response;

import kr.co.dorrivio.smartpay.api.APIResponse;

/**
 * The reply to GetPayPwdChk (the payment password checked): with a wrong password, how many wrong
 * tries there were today and in all.
 */
public class GetPayPwdChkResponse extends APIResponse {

	private int errCnt;
	private int errCntToday;

	public int getErrCnt() {
		return this.errCnt;
	}

	public int getErrCntToday() {
		return this.errCntToday;
	}
}
