package app.payment;

import app.text.StringDecoder;
import kr.co.dorrivio.smartpay.common.L;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 푸시 요청에 대한 대응
 * 
 */
public class PushResponseCallback implements PushCallback {

    public final String tag;
    public final NetworkDialogHelper request;
    public final PushCallback delegate;

    public PushResponseCallback(final NetworkDialogHelper request,
                                final String tag,
                                final PushCallback delegate) {
        this.request = request;
        this.tag = tag;
        this.delegate = delegate;
    }

    @Override
	public void onError(final String errorCode, final String message) {
		delegate.onError(errorCode, message);
		L.d(errorCode + StringDecoder.transformInterned("", '\u009e', '\u0004') + message);
	}

	@Override
	public void onSuccess(final String success, final JSONObject response) {
		try {
			final String url = response.getString(StringDecoder.decode("", '\u00e2', '\u00cf', '\u0001'));
			NetworkDialogHelper.requestWithPair(request, url, tag, delegate);
		} catch (JSONException e) {
			e.getStackTrace();
			delegate.onError(success, e.getMessage());
		}

	}

}
