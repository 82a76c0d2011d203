package app.payment;

import app.text.StringDecoder;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.brarelia.smartpay.activity.CommonWebViewActivity;
import com.brarelia.smartpay.web.jsbridge.BridgeHandler;
import com.brarelia.smartpay.web.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 전달받은 URI로 액티비티를 시작하고 결과를 콜백으로 전달
 */
public class OpenUriHandler implements BridgeHandler {

    public final CommonWebViewActivity activity;

    public OpenUriHandler(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, CallBackFunction function) throws JSONException {
        activity.resultJson = new JSONObject(new String(data));

        String strUri = activity.resultJson.getString(StringDecoder.decodeWithKeyPair("", '0', 'I', '\u0002'));

        Intent intent = new Intent(StringDecoder.decodeWithKeyPair("", '\u0080', '#', '\u0003'), Uri.parse(strUri));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no installed app opens the URI: the page is answered without a result
            activity.resultJson = new JSONObject();
            function.onCallBack(activity.resultJson.toString());
            return;
        }

        activity.resultJson = new JSONObject();
        activity.resultJson.put(StringDecoder.decodeWithKeyPair("", '\u00d9', '\u001f', '\u0001'),
                StringDecoder.decodeWithKey("", '@', '\u0004'));

        function.onCallBack(activity.resultJson.toString());
    }
}
