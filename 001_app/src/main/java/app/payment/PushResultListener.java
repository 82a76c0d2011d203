package app.payment;

import com.brarelia.smartpay.push.PushTestActivity;

import org.json.JSONObject;

/**
 * The answer to the push test screen's push and alarm settings (NetworkDialogHelper.requestPair):
 * the server's data or its error is shown on the screen.
 */
public class PushResultListener implements PushCallback {

    public final PushTestActivity activity;

    public PushResultListener(PushTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String code, String message) {
        activity.tvDesc.setText(message);
    }

    @Override
    public void onSuccess(String code, JSONObject response) {
        activity.tvDesc.setText(response.toString());
    }
}
