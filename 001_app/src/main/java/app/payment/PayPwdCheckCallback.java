package app.payment;

import app.text.StringDecoder;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.EventNotiActivity;

import kr.co.dorrivio.smartpay.api.response.GetPayPwdChkResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.UIUtil;

public class PayPwdCheckCallback implements APICaller.Callback {
    public final EventNotiActivity activity;

    public PayPwdCheckCallback(EventNotiActivity eventNotiActivity) {
        this.activity = eventNotiActivity;
    }

    @Override
    public void onComplete(int i, String str) {
        String resultMsg;
        GetPayPwdChkResponse response = GetPayPwdChkResponse.parseWithJSON(str, GetPayPwdChkResponse.class);
        if (response == null) {
            UIUtil.singleButtonDialog(this.activity, R.string.register_card,
                    this.activity.getString(R.string.dialog_common_network_error_message), false);
        } else if (response.getResultCode() != 0) {
            if (response.getResultCode() == 7101) {
                this.activity.errorProcess_7101(EventNotiActivity.class.getSimpleName(), false);
            } else if (response.getResultCode() == 7102) {
                this.activity.errorProcess_7102(EventNotiActivity.class.getSimpleName(), false);
            } else if (response.getResultCode() == 4201) {
                if (response.getErrCntToday() == 3 || response.getErrCnt() == 5) {
                    EventNotiActivity.access$600(this.activity, EventNotiActivity.class.getSimpleName(), false);
                } else {
                    this.activity.errorProcess_4201(response.getResultMsg(), response.getErrCntToday(), response.getErrCnt());
                }
            } else {
                if (response.getResultMsg() != null) {
                    resultMsg = response.getResultMsg();
                    if (resultMsg.contains(StringDecoder.transformInterned("", '\u0088', '\u0001'))) {
                        resultMsg = new StringBuilder().append(StringDecoder.transformInterned("", '\u008f', '\u0004')).append(response.getResultCode()).append(StringDecoder.transformInterned("", 'X', '\u0005')).toString();
                    }
                } else {
                    resultMsg = this.activity.getString(R.string.dialog_common_network_error_message);
                }
                UIUtil.singleButtonDialog(this.activity, R.string.register_card, resultMsg, false);
            }
        }
    }

    @Override
    public void onFailure(String str) {
        String string = this.activity.getString(R.string.dialog_common_network_error_message);
        UIUtil.singleButtonDialog(this.activity, R.string.dialog_common_result_error_title, string + StringDecoder.transformInterned("", '\u00e0', '\u0005') + str + StringDecoder.decode("", '\u00d0', '|', '\u0001'), false);
    }
}
