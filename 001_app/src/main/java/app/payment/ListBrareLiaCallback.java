/*
 * Passes an API call's result to a one-argument result callback. A completed call's body is parsed
 * as JSON into a ListBrareLiaResponse and passed on, while a failure passes null.
 */
package app.payment;

import kr.co.dorrivio.smartpay.api.response.ListBrareLiaResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;

public class ListBrareLiaCallback implements APICaller.Callback {
	public final CardApiClient owner;
	public final ResultCallback3 listener;

	public ListBrareLiaCallback(final CardApiClient owner0, final ResultCallback3 listener0) {
		owner = owner0;
		listener = listener0;
	}

	@Override
	public void onComplete(final int httpResponseCode, final String resultBody) {
		// The HTTP status code is not checked, so every completed call is parsed.
		final ListBrareLiaResponse response = ListBrareLiaResponse.parseWithJSON(resultBody, ListBrareLiaResponse.class);
		listener.onCallback(response);
	}

	@Override
	public void onFailure(final String exceptionMessage) {
		listener.onCallback(null);
	}

}
