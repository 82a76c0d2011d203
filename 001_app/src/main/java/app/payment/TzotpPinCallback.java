/*
 * Adapts an APICaller callback to a ResultCallback3 for a PIN request. The response body is parsed
 * as GetTzotpPinResponse and passed on, and a failure passes null.
 */
package app.payment;

import kr.co.dorrivio.smartpay.api.response.certiservice.GetTzotpPinResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;

public class TzotpPinCallback implements APICaller.Callback {

	public final CardApiClient host;
	public final ResultCallback3 callback;
	
	public TzotpPinCallback(CardApiClient host, ResultCallback3 callback) {
		this.host = host;
		this.callback = callback;
	}
	
	@Override
	public void onComplete(int responseCode, String response) {
		this.callback.onCallback(GetTzotpPinResponse.parseWithJSON(response, GetTzotpPinResponse.class));
	}

	@Override
	public void onFailure(String errmsg) {
		// Both errmsg here and responseCode on completion are discarded.
		this.callback.onCallback(null);
	}
}
