package app.payment;

import app.text.StringDecoder;
import android.widget.EditText;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;
import com.brarelia.smartpay.activity.PaymentOneClickAuth;

import kr.co.dorrivio.smartpay.api.response.PayCardResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.UIUtil;

public class PayCardCallback implements APICaller.Callback {
    public final PaymentOneClickAuth activity;

    public PayCardCallback(PaymentOneClickAuth activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onComplete(int statusCode, String responseString) {
        PayCardResponse payCardResponse = PayCardResponse.parseWithJSON(responseString, PayCardResponse.class);

        if (payCardResponse != null) {
            switch (payCardResponse.getResultCode()) {

                case 7101:
                    activity.errorProcess_7101(PaymentInfoAuthActivity.class.getSimpleName(), false);
                    break;
                case 7102:
                    activity.errorProcess_7102(PaymentInfoAuthActivity.class.getSimpleName(), false);
                    break;

                case 0:
                    String oneClickType = "";
                    if (PaymentOneClickAuth.getOneClickType(activity) == 5) {
                        oneClickType = activity.getString(R.string.dialog_oneclick_success);
                    } else if (PaymentOneClickAuth.getOneClickType(activity) == 6) {
                        oneClickType = activity.getString(R.string.dialog_oneclick_success);
                    } else if (PaymentOneClickAuth.getOneClickType(activity) == 7) {
                        oneClickType = activity.getString(R.string.dialog_oneclick_password);
                    }
                    UIUtil.singleButtonDialog(activity, R.string.dialog_title_alarm, oneClickType,
                            new FinishActivityListener(this), false);
                    break;

                case 4001:
                    if (payCardResponse.getResultMsg() != null)
                        UIUtil.singleButtonDialog(activity, R.string.view_pay_info, payCardResponse.getResultMsg(),
                                new OneClickStopDialogListener(this), false);
                    break;

                case 4201:

                    if (payCardResponse.getErrCntToday() != 3 && payCardResponse.getErrCnt() != 5) {

                        activity.errorProcess_4201(payCardResponse.getResultMsg(), payCardResponse.getErrCntToday(),
                                payCardResponse.getErrCnt());

                    } else {
                        PaymentOneClickAuth.showPasswordLocked(activity, PaymentInfoAuthActivity.class.getSimpleName(), false);
                    }

                    EditText etOneClickPwd = (EditText) activity.findViewById(R.id.tv_payment_pw_input);
                    etOneClickPwd.setText("");
                    break;

                default:
                    if (payCardResponse.getResultMsg() != null) {
                        UIUtil.singleButtonDialog(activity, R.string.dialog_payment_pwd,
                                payCardResponse.getResultMsg()
                                        + StringDecoder.transformWithKey("", '\u009f', '\u00d5', '\u0001')
                                        + payCardResponse.getResultCode()
                                        + StringDecoder.transformInterned("", '\u00bf', '\u0005'), false);
                    } else {
                        UIUtil.singleButtonDialog(activity, R.string.dialog_payment_pwd,
                                activity.getString(R.string.dialog_common_network_error_message)
                                        + StringDecoder.transformWithKey("", '\f', '!', '\0')
                                        + payCardResponse.getResultCode()
                                        + StringDecoder.transformInterned("", '\u00b5', '\u0002'), false);
                    }
                    break;
            }
        } else {
            UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title,
                    R.string.dialog_common_network_error_message, false);
        }
    }

    @Override
    public void onFailure(String errorString) {
        UIUtil.singleButtonDialog(activity, R.string.dialog_common_result_error_title,
                activity.getString(R.string.dialog_common_network_error_message)
                        + StringDecoder.transformInterned("", '`', '\0') + errorString
                        + StringDecoder.transformInterned("", '\u00c7', '\u0001'), false);
    }
}
