/*
 * Turns an API reply into an MrtCtsTouchonResponse parsed from the JSON body and passes it to the
 * callback, or passes null when the request fails.
 */
package app.payment;

import kr.co.dorrivio.smartpay.api.response.certiservice.MrtCtsTouchonResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;

public class MrtTouchonCallback implements APICaller.Callback {
    public final CardApiClient apiClient;
    public final ResultCallback3 callback;

    public MrtTouchonCallback(CardApiClient apiClient, ResultCallback3 callback2) {
        this.apiClient = apiClient;
        callback = callback2;
    }

    @Override
    public void onComplete(int i, String s) {
        MrtCtsTouchonResponse response = MrtCtsTouchonResponse.parseWithJSON(s, MrtCtsTouchonResponse.class);
        // The callback is not null-checked here or in onFailure, so it must be supplied.
        callback.onCallback(response);
    }

    @Override
    public void onFailure(String s) {
        callback.onCallback(null);

    }

}
