/*
 * Parses the TZOTP service reply into an MrtCtsTzotpResponse and hands it to the result callback,
 * or hands over null when the request fails.
 */
package app.payment;

import kr.co.dorrivio.smartpay.api.response.certiservice.MrtCtsTzotpResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;

public class MrtTzotpCallback implements APICaller.Callback {
	public final CardApiClient owner;
	public final ResultCallback3 callback;

	public MrtTzotpCallback(CardApiClient owner, ResultCallback3 callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onComplete(int status, String response) {
		// The status code is not checked, so whatever parseWithJSON returns is passed through.
		final MrtCtsTzotpResponse result = MrtCtsTzotpResponse.parseWithJSON(response, MrtCtsTzotpResponse.class);
		callback.onCallback(result);
	}

	@Override
	public void onFailure(String errorMessage) {
		callback.onCallback(null);
	}

}
