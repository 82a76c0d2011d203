package app.payment;

import app.text.StringDecoder;
import android.app.Activity;
import android.content.Context;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;

import kr.co.dorrivio.smartpay.api.response.UpdIsPushResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.UIUtil;

public final class PushStateCallback implements APICaller.Callback {
    public final Context context;
    public final int mode;
    public final Activity activity;

    public PushStateCallback(Context context, int mode, Activity activity) {
        this.context = context;
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onComplete(int apiId, String result) {
        UpdIsPushResponse response = UpdIsPushResponse.parseWithJSON(result, UpdIsPushResponse.class);
        if (response != null) {
            if (response.getResultCode() == 0) {
                if (mode == 1) {
                    try {
                        SHSmartPay.ActionLogging(activity, StringDecoder.decode("", 'L', (char)219, '\u0001'));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        SHSmartPay.ActionLogging(activity, StringDecoder.decode("", 'H', (char)55, '\0'));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                UIUtil.singleButtonDialog(activity, R.string.register_card, R.string.dialog_complete_change_push_state, false);
            } else {
                UIUtil.singleButtonDialog(activity, R.string.register_card, response.getResultMsg(), false);
            }
        } else {
            UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message, false);
        }
    }

    @Override
    public void onFailure(String result) {
        UIUtil.singleButtonDialog(context, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message, false);

    }
}
