/*
 * Turns an API callback into a ResultCallback3. A completed call passes on the parsed
 * TaxiPayInfoResponse, which is null when parsing fails, and a failed call passes null. Receivers
 * must check for null in both cases.
 */
package app.payment;

import kr.co.dorrivio.smartpay.api.response.taxi.TaxiPayInfoResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;

public class TaxiPayInfoCallback implements APICaller.Callback {

	public final CardApiClient service;
	public final ResultCallback3 callback;

	public TaxiPayInfoCallback(CardApiClient client, ResultCallback3 resultCallback) {
		this.service = client;
		this.callback = resultCallback;
	}

	@Override
	public void onComplete(int task, String value) {
		TaxiPayInfoResponse response = TaxiPayInfoResponse.parseWithJSON(value, TaxiPayInfoResponse.class);
		this.callback.onCallback(response);
	}

	@Override
	public void onFailure(String value) {
		this.callback.onCallback(null);
	}
}
