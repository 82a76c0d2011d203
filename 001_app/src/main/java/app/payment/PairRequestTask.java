package app.payment;

import org.json.JSONObject;

/**
 * Takes the token answer of a {@link NetworkDialogHelper#requestPair} and sends the command with its
 * value and the token.
 */
public class PairRequestTask implements PushCallback {

    static final String TOKEN = "token";

    public final NetworkDialogHelper request;
    public final String cmd;
    public final String param;
    public final PushCallback delegate;

    public PairRequestTask(NetworkDialogHelper request, String cmd, String param, PushCallback delegate) {
        this.request = request;
        this.cmd = cmd;
        this.param = param;
        this.delegate = delegate;
    }

    @Override
    public void onError(String code, String message) {
        delegate.onError(code, message);
    }

    @Override
    public void onSuccess(String code, JSONObject response) {
        NetworkDialogHelper.requestWithTriple(request, cmd, param, response.optString(TOKEN), delegate);
    }
}
