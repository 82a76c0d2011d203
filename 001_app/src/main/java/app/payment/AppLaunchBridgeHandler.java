package app.payment;

import app.text.StringDecoder;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.brarelia.smartpay.activity.CommonWebViewActivity;
import com.brarelia.smartpay.web.jsbridge.BridgeHandler;
import com.brarelia.smartpay.web.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class AppLaunchBridgeHandler implements BridgeHandler {

    public final CommonWebViewActivity activity;

    public AppLaunchBridgeHandler(CommonWebViewActivity act) {
        activity = act;
    }

    @Override
    public void handler(String data, CallBackFunction function) throws JSONException {
        String telephonyOperator = ((TelephonyManager) activity.getSystemService(StringDecoder.transformInterned("", 'U', '\u0002'))).getNetworkOperatorName();

        // 파라미터
        CommonWebViewActivity.setResultJson(activity, new JSONObject(new String(data)));
        String opCode = activity.resultJson.getString(StringDecoder.decode("", 'k', '\u00f0', '\0'));

        String packageName;

        int taskCode; // 1: launch package, 2: view callNumber or launch package, other: nothing launched

        String callNumber = null;
        if (activity.resultJson.has(StringDecoder.transformInterned("", '\u00a9', '\u0002'))) {
            callNumber = activity.resultJson.getString(StringDecoder.transformInterned("", '\u00b0', '\u0003'));
        }

        // check packageName
        if (StringDecoder.transformInterned("", '\u0015', '\u0003').equals(opCode)) {
            packageName = StringDecoder.decode("", '\u0010', '\u0086', '\u0001');
            taskCode = 0;
        } else if (StringDecoder.decode("", '5', '\u00f0', '\u0002').equals(opCode)) {
            packageName = "";
            taskCode = 0;
        } else if (StringDecoder.transformInterned("", '\u001e', '\u0001').equals(opCode)) {
            packageName = CommonWebViewActivity.getPackageNameForOperator(activity, telephonyOperator);
            taskCode = 0;
        } else if (StringDecoder.decode("", 'F', '\u0093', '\u0002').equals(opCode)) {
            packageName = StringDecoder.transformInterned("", '\u0014', '\u0001');
            taskCode = 1;
        } else if (StringDecoder.decode("", 'N', '\u00a4', '\u0001').equals(opCode)) {
            packageName = StringDecoder.decode("", '\u00d5', '\u00dc', '\u0001');
            taskCode = 0;
        } else if (StringDecoder.decode("", '\u00ea', '\u009c', '\u0002').equals(opCode)) {
            packageName = StringDecoder.decode("", '\u00af', '\u001b', '\0');
            taskCode = 0;
        } else if (StringDecoder.decode("", '\u00a2', '\u00a9', '\0').equals(opCode)) {
            packageName = StringDecoder.transformInterned("", 'M', '\0');
            taskCode = 0;
        } else if (StringDecoder.transformInterned("", 'b', '\u0004').equals(opCode)) {
            packageName = StringDecoder.transformInterned("", '\u0088', '\u0002');
            taskCode = 2;
        } else if (StringDecoder.transformInterned("", '\u00ac', '\u0005').equals(opCode)) {
            packageName = StringDecoder.transformInterned("", '\u00ae', '\u0001');
            taskCode = 1;
        } else {
            taskCode = 0;
            packageName = null;
        }

        switch (taskCode) {
            case 1  :   // packageName Start
                Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
                activity.startActivity(launchIntent);
                CommonWebViewActivity.setResultJson(activity, new JSONObject());
                activity.resultJson.put(StringDecoder.transformInterned("", 'j', '\u0002'), StringDecoder.decode("", '|', '\u00ce', '\0'));
                break;
            case 2  :
                if (callNumber != null) {
                    Intent launchItentAPP1 = new Intent(StringDecoder.decode("", ',', '\u00ef', '\u0003'), Uri.parse(StringDecoder.transformInterned("", '\u00b5', '\0') + callNumber));
                    activity.startActivity(launchItentAPP1);
                    CommonWebViewActivity.setResultJson(activity, new JSONObject());
                    activity.resultJson.put(StringDecoder.decode("", '\u0098', 'F', '\0'), StringDecoder.decode("", '\u0094', '\u0093', '\u0001'));
                } else {
                    Intent packageIntent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
                    activity.startActivity(packageIntent);
                    CommonWebViewActivity.setResultJson(activity, new JSONObject());
                    activity.resultJson.put(StringDecoder.transformInterned("", '\u0013', '\0'), StringDecoder.decode("", ':', '\u00a2', '\u0001'));
                }
                break;
            default :
                CommonWebViewActivity.setResultJson(activity, new JSONObject());
                activity.resultJson.put(StringDecoder.transformInterned("", '\u00bb', '\0'), StringDecoder.decode("", '\u0018', '\u00e5', '\0'));
                break;
        }

        function.onCallBack(activity.resultJson.toString());
    }
}
