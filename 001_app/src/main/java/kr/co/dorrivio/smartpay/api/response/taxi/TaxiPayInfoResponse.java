package kr.co.dorrivio.smartpay.api.response.taxi;

import kr.co.dorrivio.smartpay.api.APIResponse;

/**
 * The answer to TaxiPayInfoRequest (the taxi meter's payment data): result code and message, and
 * the payment that the meter's data names (its transaction, the store and the amount), which the
 * taxi screen hands to the payment screen.
 */
public class TaxiPayInfoResponse extends APIResponse {

	private String tranID;
	private String storeName;
	private long payAmount;

	public String getTranID() {
		return tranID;
	}

	public String getStoreName() {
		return storeName;
	}

	public long getPayAmount() {
		return payAmount;
	}
}
