package app.payment;

import app.text.StringDecoder;
import com.brarelia.smartpay.activity.CommonWebViewActivity;
import com.brarelia.smartpay.web.jsbridge.BridgeHandler;
import com.brarelia.smartpay.web.jsbridge.CallBackFunction;

import kr.co.dorrivio.smartpay.common.UIUtil;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 전달받은 JSON 데이터의 문자열을 다이얼로그로 표시
 */
public class ShowDialogHandler implements BridgeHandler {

    public final CommonWebViewActivity activity;

    public ShowDialogHandler(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        activity.waitingResult = true;
        CommonWebViewActivity.callBackFunction = function;

        try {
            activity.resultJson = new JSONObject(new String(data));

            String message = activity.resultJson.getString(StringDecoder.decodeWithKey("", '\u00ff', '\u0001'));

            if (!message.isEmpty()) {
                UIUtil.singleButtonDialog(activity.dialogContext, "", message, new ShareDialogClickListener(this, function), false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
