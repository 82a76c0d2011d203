package kr.co.dorrivio.smartpay.api.response;

import kr.co.dorrivio.smartpay.api.APIResponse;

/**
 * The reply to CompJoin (the join completed with the payment password): whether the service
 * popup follows.
 */
public class CompJoinResponse extends APIResponse {

	private String isPopSv;

	public String getIsPopSv() {
		return this.isPopSv;
	}
}
