/*
 * Adapts an APICaller result into a GetNPCardDetailResponse and forwards it to a ResultCallback3.
 * A failure is forwarded as null, so the receiver must check for null.
 */
package app.payment;

import kr.co.dorrivio.smartpay.api.response.GetNPCardDetailResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;

public class NpCardDetailCallback implements APICaller.Callback {

    public final CardApiClient host;
    public final APICaller caller;
    public final ResultCallback3 callback;

    public NpCardDetailCallback(CardApiClient host, APICaller caller, ResultCallback3 callback) {
        this.host = host;
        this.caller = caller;
        this.callback = callback;
    }

    @Override
    public void onComplete(int responseCode, String body) {

        GetNPCardDetailResponse apiResponse = GetNPCardDetailResponse.parseWithJSON(body, GetNPCardDetailResponse.class);

        this.callback.onCallback(apiResponse);
    }

    @Override
    public void onFailure(String errorBody) {

        // The caller's progress dialog is hidden here only; the success path leaves it as it was.
        this.caller.showProgressDialog(false);

        this.callback.onCallback(null);
    }
}
