/*
 * Delivers the touch-on card authorisation result by parsing the reply into a
 * PayCardWithTouchOnCardAuth2Response and passing it to the result callback.
 */
package app.payment;

import kr.co.dorrivio.smartpay.api.response.certiservice.PayCardWithTouchOnCardAuth2Response;
import kr.co.dorrivio.smartpay.apicaller.APICaller;

public class PayCardAuthCallback implements APICaller.Callback{
    public final ResultCallback3 callback;
    public final CardApiClient apiClient;

    public PayCardAuthCallback(CardApiClient apiClient, ResultCallback3 callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public void onComplete(int status, String response) {
        // The status argument is ignored, so the callback must judge the outcome from the parsed
        // object alone.
        final PayCardWithTouchOnCardAuth2Response result = PayCardWithTouchOnCardAuth2Response.parseWithJSON(response, PayCardWithTouchOnCardAuth2Response.class);
        callback.onCallback(result);
    }

    @Override
    public void onFailure(String errorMessage) {
        // The error message is dropped, so null alone signals failure.
        callback.onCallback(null);
    }
}
