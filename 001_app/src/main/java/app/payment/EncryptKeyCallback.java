/*
 * Turns the encryption-key API reply into a GetEncryptKeyResponse and passes it to one result
 * callback, or passes null when the request fails.
 */
package app.payment;

import kr.co.dorrivio.smartpay.api.response.GetEncryptKeyResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;

public class EncryptKeyCallback implements APICaller.Callback {
	public final CardApiClient owner;
	public final ResultCallback3 callback;

	public EncryptKeyCallback(CardApiClient owner, ResultCallback3 callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onComplete(int status, String response) {
		final GetEncryptKeyResponse result = GetEncryptKeyResponse.parseWithJSON(response, GetEncryptKeyResponse.class);
		callback.onCallback(result);
	}

	@Override
	public void onFailure(String errorMessage) {
		// The error message is dropped, so callers must treat a null result as failure.
		callback.onCallback(null);
	}

}
