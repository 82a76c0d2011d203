/*
 * Handles the reply to a fan club API request. On success it parses the JSON body into a
 * FanClubResponse, and on failure it uses null. Both paths hide the caller's progress dialog, call
 * CardApiClient.useProdEnvironmentOf on the client, and then pass the result to the callback if
 * one is set.
 */
package app.payment;

import kr.co.dorrivio.smartpay.api.response.FanClubResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;

public class FanClubCallback implements APICaller.Callback {
    public final CardApiClient apiClient;
    public final APICaller caller;
    public final ResultCallback3 callback;

    public FanClubCallback(CardApiClient apiClient, APICaller fValueCaller, ResultCallback3 callback2) {
        this.apiClient = apiClient;
        caller = fValueCaller;
        callback = callback2;
    }

    @Override
    public void onComplete(int i, String s) {
        // Parsing runs before the progress dialog is hidden, so the dialog stays up until parsing
        // returns.
        FanClubResponse response = FanClubResponse.parseWithJSON(s, FanClubResponse.class);
        caller.showProgressDialog(false);
        CardApiClient.useProdEnvironmentOf(apiClient);
        // A null callback is allowed, and the cleanup above runs either way.
        if (callback != null) {
            callback.onCallback(response);
        }
    }

    @Override
    public void onFailure(String s) {
        caller.showProgressDialog(false);
        CardApiClient.useProdEnvironmentOf(apiClient);
        if (callback != null) {
            callback.onCallback(null);
        }
    }
}
