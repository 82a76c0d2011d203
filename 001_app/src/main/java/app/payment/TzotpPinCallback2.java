/*
 * Parses the API response body into a GetTzotpPinResponse and hands it to the ResultCallback3,
 * whatever the response code; failures reach the same callback as null.
 */
package app.payment;

import kr.co.dorrivio.smartpay.api.response.certiservice.GetTzotpPinResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;

public class TzotpPinCallback2 implements APICaller.Callback {

    public final CardApiClient screen;
    public final ResultCallback3 callback;

    public TzotpPinCallback2(CardApiClient screen, ResultCallback3 callback) {
        this.screen = screen;
        this.callback = callback;
    }

    @Override
    public void onComplete(int responseCode, String body) {

        GetTzotpPinResponse apiResponse = GetTzotpPinResponse.parseWithJSON(body, GetTzotpPinResponse.class);
        callback.onCallback(apiResponse);
    }

    @Override
    public void onFailure(String errorBody) {

        // The error body is dropped, so the callback sees only null and cannot tell why the
        // request failed.
        callback.onCallback(null);
    }
}
