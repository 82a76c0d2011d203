package app.payment;

import app.text.StringDecoder;
import android.content.Intent;
import android.widget.EditText;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.ARSInfoActivity;
import com.brarelia.smartpay.activity.PaymentInfoPrepaidActivity;
import com.brarelia.smartpay.activity.PaymentProcessResultActivity_;

import kr.co.dorrivio.smartpay.api.response.ChargePaymentRespone;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.UIUtil;

public class ArsPaymentCallback implements APICaller.Callback {
    public final ARSInfoActivity activity;

    public ArsPaymentCallback(ARSInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(int responseCode, String result) {
        ChargePaymentRespone response = ChargePaymentRespone.parseWithJSON(result, ChargePaymentRespone.class);

        if (null != response) {
            Intent intent;
            switch (response.getResultCode()) {
                case 0:
                    L.p(ARSInfoActivity.getLogTag(activity), StringDecoder.decode("", '\u0092', 't', '\0'));
                    intent = new Intent(activity, PaymentProcessResultActivity_.class);
                    intent.putExtra(StringDecoder.decode("", '\u00a7', '#', '\0'), response.getCardNick());
                    intent.putExtra(StringDecoder.decode("", '\u000b', '\u0015', '\3'), response.getCardNum());
                    intent.putExtra(StringDecoder.decode("", ']', 'z', '\0'), response.getStoreName());
                    intent.putExtra(StringDecoder.transformInterned("", '}', '\3'), response.getRegDate());
                    intent.putExtra(StringDecoder.transformInterned("", '\u00c1', '\2'), String.valueOf(response.getPayAmount()));
                    intent.putExtra(StringDecoder.transformInterned("", 'p', '\2'), activity.isCancelable);
                    intent.putExtra(StringDecoder.decode("", '"', '!', '\3'), ARSInfoActivity.getYCd(activity));
                    intent.putExtra(StringDecoder.decode("", 'D', '\3', '\1'), activity.getIntent().getIntExtra(StringDecoder.decode("", 'V', '\u009e', '\1'),-1));
                    intent.putExtra(StringDecoder.decode("", '\u00ea', '\r', '\1'), StringDecoder.transformInterned("", 'o', '\0'));
                    intent.putExtra(StringDecoder.decode("", 'P', 'L', '\2'), response.getIsLocalType());
                    intent.putExtra(StringDecoder.transformInterned("", '\u00ab', '\0'), activity.getIntent().getStringExtra(StringDecoder.transformInterned("", '\u009b', '\2')));
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
                    activity.finish();
                    break;
                case 4001:

                    if (response.getResultMsg() != null) {
                        UIUtil.singleButtonDialog(activity, R.string.view_pay_info, response.getResultMsg(), new ArsExitListener(this), false);
                    }
                    break;
                case 4201:
                    int password_count = Integer.parseInt(response.getErrCntToday());
                    if (password_count == 3 || password_count == 5) {
                        ARSInfoActivity.showPasswordLocked(activity, PaymentInfoPrepaidActivity.class.getSimpleName(), false);
                    } else {
                        activity.errorProcess_4201(response.getResultMsg(), password_count, response.getErrCnt());
                    }
                    EditText tv = (EditText) activity.findViewById(R.id.tv_payment_pw_input);
                    tv.setText("");

                    break;
                case 7101:
                    ARSInfoActivity.errorProcess_7101(activity, PaymentInfoPrepaidActivity.class.getSimpleName(), false);
                    break;
                case 7102:
                    activity.errorProcess_7102(PaymentInfoPrepaidActivity.class.getSimpleName(), false);
                    break;
                case 4501:
                    UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title, R.string.tmoney_contents_error_01, new ArsFinishListener(this), false);
                    break;
                default:
                    if (response.getResultMsg() != null) {
                        UIUtil.singleButtonDialog(activity, R.string.dialog_payment_pwd, response.getResultMsg(), false);
                    } else {
                        UIUtil.singleButtonDialog(activity, R.string.dialog_payment_pwd, activity.getString(R.string.dialog_common_network_error_message), false);
                    }
                    break;
            }
        } else {
            UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message, false);
        }
    }

    @Override
    public void onFailure(String result) {
        String networkErrorMsg = activity.getString(R.string.dialog_common_network_error_message);
        UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title, networkErrorMsg + StringDecoder.transformInterned("\n", '\17', '\5') + result + StringDecoder.transformInterned("", 'j', '\5'), false);
    }
}
