/*
 * Turns the reply of a card-list API call into a parsed response for a result handler, hiding the
 * caller's progress dialog on both success and failure.
 */
package app.payment;

import kr.co.dorrivio.smartpay.api.APIResponse;
import kr.co.dorrivio.smartpay.api.response.GetCardListByAuthCardResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;

public class CardListCallback5 implements APICaller.Callback {
    public final CardApiClient cardView;
    public final APICaller caller;
    public final ResultCallback3 resultHandler;

    public CardListCallback5(CardApiClient cardView, APICaller caller, ResultCallback3 resultHandler) {
        this.cardView = cardView;
        this.caller = caller;
        this.resultHandler = resultHandler;
    }

    @Override
    public void onComplete(int responseCode, String content) {
        APIResponse response = APIResponse.parseWithJSON(content, GetCardListByAuthCardResponse.class);
        // The dialog is hidden before the handler runs, so the handler starts with it closed.
        caller.showProgressDialog(false);

        resultHandler.onCallback(response);
    }

    @Override
    public void onFailure(String errorMessage) {
        caller.showProgressDialog(false);
        // Null stands for failure here, and the error message is not passed on.
        resultHandler.onCallback(null);
    }
}
