package app.payment;

import app.text.StringDecoder;
import com.google.gson.Gson;
import com.brarelia.smartpay.activity.CommonWebViewActivity;
import com.brarelia.smartpay.web.jsbridge.BridgeHandler;
import com.brarelia.smartpay.web.jsbridge.CallBackFunction;

public class GotoMainBridgeHandler implements BridgeHandler {
    public final CommonWebViewActivity activity;

    public GotoMainBridgeHandler(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        activity.gotoMain();

        StringTable table = new StringTable();
        table.textSlot04 = StringDecoder.decode("", '\u00c9', '\u0004');

        Gson gson = new Gson();
        String json =  gson.toJson(table);
        function.onCallBack(json);
    }
}
