/*
 * Holds the member number returned by a token check, set and read unchanged, and null until a
 * value is set.
 */
package kr.co.dorrivio.smartpay.api.response;

import kr.co.dorrivio.smartpay.api.APIResponse;

public class SocarChkTokenResponse extends APIResponse {
	private String memNum;
	
	public SocarChkTokenResponse() {
		super();
	}

	public String getMemNum() {
		String tmp = this.memNum;
		return tmp;
	}

	public void setMemNum(String memNum) {
		this.memNum = memNum;
	}
	
	
}
