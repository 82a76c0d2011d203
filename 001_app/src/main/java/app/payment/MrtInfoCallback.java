package app.payment;

import kr.co.dorrivio.smartpay.api.response.certiservice.GetMrtInfoResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;

public class MrtInfoCallback implements APICaller.Callback {
    public final CardApiClient owner;
    public final ResultCallback3 callback;

    public MrtInfoCallback(CardApiClient owner, ResultCallback3 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onComplete(int responseCode, String body) {
        GetMrtInfoResponse response = GetMrtInfoResponse.parseWithJSON(body, GetMrtInfoResponse.class);
        callback.onCallback(response);
    }

    @Override
    public void onFailure(String message) {
        callback.onCallback(null);
    }
}
