/*
 * Passes an API call's result to a one-argument result callback. A completed call's body is parsed
 * as JSON into a GetTzotpReceiptResponse and passed on, while a failure passes null.
 */
package app.payment;

import kr.co.dorrivio.smartpay.api.response.certiservice.GetTzotpReceiptResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;

public class TzotpReceiptCallback implements APICaller.Callback {
	public final CardApiClient parent;
	public final ResultCallback3 listener;

	public TzotpReceiptCallback(final CardApiClient parent0, final ResultCallback3 listener0) {
		parent = parent0;
		listener = listener0;
	}

	@Override
	public void onComplete(final int httpResponseCode, final String resultBody) {
		// The HTTP status code is not checked, so every completed call is parsed.
		final GetTzotpReceiptResponse
				response = GetTzotpReceiptResponse.parseWithJSON(resultBody, GetTzotpReceiptResponse.class);
		listener.onCallback(response);
	}

	@Override
	public void onFailure(final String exceptionMessage) {
		listener.onCallback(null);
	}

}
