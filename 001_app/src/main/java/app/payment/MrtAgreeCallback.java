/*
 * API response handler that parses the body into a GetMrtAgreeResponse and passes it to the
 * ResultCallback3. On failure it passes null instead.
 */
package app.payment;

import kr.co.dorrivio.smartpay.api.response.certiservice.GetMrtAgreeResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;

public class MrtAgreeCallback implements APICaller.Callback {
    public final CardApiClient owner;
    public final ResultCallback3 callback;
    public MrtAgreeCallback(CardApiClient owner, ResultCallback3 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onComplete(int responseCode, String body) {
        // The responseCode is not checked, so every completed call is parsed as JSON.
        GetMrtAgreeResponse response = GetMrtAgreeResponse.parseWithJSON(body, GetMrtAgreeResponse.class);
        callback.onCallback(response);
    }

    @Override
    public void onFailure(String message) {
        // Null is the only failure signal the receiver gets, and the message is dropped.
        callback.onCallback(null);
    }

}
