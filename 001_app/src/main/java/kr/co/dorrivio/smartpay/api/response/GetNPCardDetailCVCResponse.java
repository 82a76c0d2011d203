/*
 * Carries a single CVC number string on top of the APIResponse base, filled by setCvcNo and read
 * back by getCvcNo.
 */
package kr.co.dorrivio.smartpay.api.response;

import kr.co.dorrivio.smartpay.api.APIResponse;

public class GetNPCardDetailCVCResponse extends APIResponse {
	
	public GetNPCardDetailCVCResponse() {
		super();
	}
	
	//CVC번호
	private String cvcNo;

	public String getCvcNo() {
		return cvcNo;
	}

	public void setCvcNo(String cvcNo) {
		this.cvcNo = cvcNo;
	}
	
	
}
