package app.payment;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;

import app.text.StringDecoder;
import kr.co.dorrivio.smartpay.api.APIResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.UIUtil;

public class GetSsnCallback implements APICaller.Callback {
    public final PaymentInfoAuthActivity activity;

    public GetSsnCallback(PaymentInfoAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(int code, String content) {
        APIResponse resp = APIResponse.parseWithJSON(content, APIResponse.class);
        if (resp == null) {
            UIUtil.singleButtonDialog(activity,
                    R.string.dialog_common_network_error_title,
                    R.string.dialog_common_network_error_message, false);
            return;
        }
        switch (resp.getResultCode()) {
            case 0:
                break;
            default:
                if (resp.getResultCode() != 7101) {
                    UIUtil.singleButtonDialog(activity, StringDecoder.transformInterned("", '\u0004', '\u0002'),
                            resp.getResultMsg(), false);
                } else {
                    activity.errorProcess_7101(PaymentInfoAuthActivity.class.getSimpleName(), false);
                }
        }
    }

    @Override
    public void onFailure(String content) {
    }
}
