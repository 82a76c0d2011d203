/*
 * Parses a successful API reply into a RegTouchonResponse and forwards it to the callback, or
 * forwards null when the request fails. The status code argument is ignored.
 */
package app.payment;

import kr.co.dorrivio.smartpay.api.response.certiservice.RegTouchonResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;

public class RegTouchonCallback implements APICaller.Callback {
    public final CardApiClient apiClient;
    public final ResultCallback3 callback;

    public RegTouchonCallback(CardApiClient apiClient, ResultCallback3 callback2) {
        this.apiClient = apiClient;
        callback = callback2;
    }

    @Override
    public void onComplete(int i, String s) {
        RegTouchonResponse response = RegTouchonResponse.parseWithJSON(s, RegTouchonResponse.class);
        // The callback is called without a null check, so it must be non-null.
        callback.onCallback(response);
    }

    @Override
    public void onFailure(String s) {
        callback.onCallback(null);
    }
}
