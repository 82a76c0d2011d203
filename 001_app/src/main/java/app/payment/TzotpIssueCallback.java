package app.payment;

import kr.co.dorrivio.smartpay.api.response.certiservice.IssueTzotpResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;

/**
 * Hands the server's answer PDU back to the waiting {@link TzotpNetwork} and wakes it.
 */
public class TzotpIssueCallback implements APICaller.Callback {
    public final TzotpNetwork network;
    public final Object lock;

    public TzotpIssueCallback(TzotpNetwork network, Object lock) {
        this.network = network;
        this.lock = lock;
    }

    @Override
    public void onComplete(int status, String json) {
        IssueTzotpResponse response = IssueTzotpResponse.parseWithJSON(json, IssueTzotpResponse.class);
        TzotpNetwork.setLastSent(network, response == null ? null : response.getTzotpPduRet());
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    @Override
    public void onFailure(String message) {
        TzotpNetwork.setLastSent(network, null);
        synchronized (lock) {
            lock.notifyAll();
        }
    }
}
