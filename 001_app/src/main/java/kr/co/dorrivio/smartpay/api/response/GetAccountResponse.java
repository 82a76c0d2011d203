package kr.co.dorrivio.smartpay.api.response;

import com.brarelia.smartpay.vcp.AccountInfo;

import kr.co.dorrivio.smartpay.api.APIResponse;

/**
 * The reply to GetAccount: the phone card's (VCP) account for the card chosen for it.
 */
public class GetAccountResponse extends APIResponse {

	private AccountInfo accountInfo;

	public AccountInfo getAccountInfo() {
		return this.accountInfo;
	}
}
