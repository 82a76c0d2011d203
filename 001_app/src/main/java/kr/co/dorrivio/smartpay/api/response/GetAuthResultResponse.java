/*
 * Mutable holder adding three string fields and one int to APIResponse, each with a plain getter
 * and setter.
 */
package kr.co.dorrivio.smartpay.api.response;

import kr.co.dorrivio.smartpay.api.APIResponse;

public class GetAuthResultResponse extends APIResponse {
	private String isPolling;
	/**
	 * Primitive int, so it reads 0 when never set, unlike the string fields, which stay null.
	 */
	private int isRcmCode;
	private String pollingTime;
	private String telecom;

	public GetAuthResultResponse() {
	}

	public String getIsPolling() {
		return isPolling;
	}

	public String getPollingTime() {
		return pollingTime;
	}

	public String getTelecom() {
		return telecom;
	}

	public int getisRcmCode() {
		return isRcmCode;
	}

	public void setIsPolling(String isPolling) {
		this.isPolling = isPolling;
	}

	public void setPollingTime(String pollingTime) {
		this.pollingTime = pollingTime;
	}

	public void setTelecom(String telecom) {
		this.telecom = telecom;
	}

	public void setisRcmCode(int isRcmCode) {
		this.isRcmCode = isRcmCode;
	}
}
