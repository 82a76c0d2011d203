/*
 * Adapts an APICaller callback to a ResultCallback3. The response body is parsed as a generic
 * APIResponse and passed on, and a failed call passes null.
 */
package app.payment;

import kr.co.dorrivio.smartpay.api.APIResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;

public class ApiResponseCallback implements APICaller.Callback {

	public final CardApiClient host;
	public final ResultCallback3 callback;
	
	public ApiResponseCallback(CardApiClient host, ResultCallback3 callback) {
		this.host = host;
		this.callback = callback;
	}
	
	@Override
	public void onComplete(int responseCode, String response) {
		// The HTTP responseCode is ignored, so only the parsed body reaches the callback.
		this.callback.onCallback(APIResponse.parseWithJSON(response, APIResponse.class));
	}

	@Override
	public void onFailure(String errmsg) {
		// Callers see null for any failure, and errmsg is dropped.
		this.callback.onCallback(null);
	}
}
