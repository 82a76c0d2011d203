package app.payment;

import org.json.JSONObject;

/**
 * The answer to a push-settings request of {@link NetworkDialogHelper}: the request's code with the
 * server's data, or with the error message.
 */
public interface PushCallback {
    void onError(String code, String message);

    void onSuccess(String code, JSONObject response);
}
