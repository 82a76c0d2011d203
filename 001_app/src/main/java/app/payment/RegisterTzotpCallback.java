/*
 * Parses the reply to the registration request into a RegTzotpResponse and returns early when
 * parsing gives null. The service field keeps the CertiManager that created this callback.
 */
package app.payment;

import kr.co.dorrivio.smartpay.api.response.certiservice.RegTzotpResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;

public class RegisterTzotpCallback implements APICaller.Callback {

	public final CertiManager service;

	public RegisterTzotpCallback(CertiManager manager) {
		this.service = manager;
	}

	@Override
	public void onComplete(int task, String value) {
		RegTzotpResponse response = RegTzotpResponse.parseWithJSON(value, RegTzotpResponse.class);
		if (response == null) {
			return;
		}
		if (response.getResultCode() == 0) {
		}
	}

	@Override
	public void onFailure(String value) {
	}
}
