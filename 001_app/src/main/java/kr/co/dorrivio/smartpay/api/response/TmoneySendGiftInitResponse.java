/*
 * Carries one ecrTranId string on top of the API response base. The value stays null until
 * setEcrTranId is called.
 */
package kr.co.dorrivio.smartpay.api.response;

import kr.co.dorrivio.smartpay.api.APIResponse;

@SuppressWarnings("unused")
public class TmoneySendGiftInitResponse extends APIResponse {

	private String ecrTranId;
	
	public TmoneySendGiftInitResponse() {
		super();
	}
	
	public String getEcrTranId() {
		return this.ecrTranId;
	}
	
	public void setEcrTranId(String ecrTranId) {
		this.ecrTranId = ecrTranId;
	}
	
}
