/*
 * Parses the reply of a card payment call and hands it to a result handler, or hands it null when
 * the call fails.
 */
package app.payment;

import kr.co.dorrivio.smartpay.api.response.certiservice.PayCardWithTzotpResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;

public class PayCardCallback2 implements APICaller.Callback {
    public final CardApiClient payView;
    public final ResultCallback3 resultHandler;

    public PayCardCallback2(CardApiClient payView, ResultCallback3 resultHandler) {
        this.payView = payView;
        this.resultHandler = resultHandler;
    }

    @Override
    public void onComplete(int responseCode, String content) {

        // The response code is ignored, so only the body decides what the handler gets.
        PayCardWithTzotpResponse response = PayCardWithTzotpResponse.parseWithJSON(content, PayCardWithTzotpResponse.class);
        resultHandler.onCallback(response);
    }

    @Override
    public void onFailure(String errorMessage) {
        // The handler must read null as failure, since the error message is dropped.
        resultHandler.onCallback(null);
    }
}
