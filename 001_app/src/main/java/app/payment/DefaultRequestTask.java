package app.payment;

import org.json.JSONObject;

/**
 * Takes the token answer of a {@link NetworkDialogHelper#requestDefault} and sends the default
 * command (the token alone), whose answer holds the push settings.
 */
public class DefaultRequestTask implements PushCallback {

    public final NetworkDialogHelper request;
    public final PushCallback delegate;

    public DefaultRequestTask(NetworkDialogHelper request, PushCallback delegate) {
        this.request = request;
        this.delegate = delegate;
    }

    @Override
    public void onError(String code, String message) {
        delegate.onError(code, message);
    }

    @Override
    public void onSuccess(String code, JSONObject response) {
        NetworkDialogHelper.requestWithSingle(request, response.optString(PairRequestTask.TOKEN), delegate);
    }
}
