package app.payment;

import app.text.StringDecoder;
import android.widget.EditText;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.AppCardOnLineAuth;

import kr.co.dorrivio.smartpay.api.response.ctsReqPayPwdResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.UIUtil;

public class AuthResponseCallback implements APICaller.Callback {
    public final AppCardOnLineAuth activity;

    public AuthResponseCallback(AppCardOnLineAuth activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onComplete(int resultCode, String response) {
        ctsReqPayPwdResponse parseArsResult = ctsReqPayPwdResponse.parseWithJSON(response, ctsReqPayPwdResponse.class);
        if (parseArsResult != null) {
            switch (parseArsResult.getResultCode()) {
                case 0:
                    L.p(this.activity.TAG, StringDecoder.decodeWithOffset("\"#$%&'()*+,-./0123456789:;<=\uacb1\uc81e#\uc135\uacfaCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_`abc", (char)71, (char)98, (char)2));
                    this.activity.onPayPwdVerified();
                    break;
                case 4001:
                    if (parseArsResult.getResultMsg() != null) {
                        UIUtil.singleButtonDialog(this.activity, R.string.view_pay_info, parseArsResult.getResultMsg(), new AuthDialogCloseListener(this), false);
                        return;
                    }
                    break;
                case 4201:
                    if (parseArsResult.getErrCntToday() != 3 && parseArsResult.getErrCnt() != 5) {
                        this.activity.errorProcess_4201(parseArsResult.getResultMsg(), parseArsResult.getErrCntToday(), parseArsResult.getErrCnt());
                    } else {
                        this.activity.errorProcess_7101(AppCardOnLineAuth.class.getSimpleName(), false);
                    }
                    ((EditText) this.activity.findViewById(R.id.tv_payment_pw_input)).setText("");
                    return;
                case 7101:
                    this.activity.errorProcess_7101(AppCardOnLineAuth.class.getSimpleName(), false);
                    break;
                case 7102:
                    this.activity.errorProcess_7102(AppCardOnLineAuth.class.getSimpleName(), false);
                    break;
                default:
                    if (parseArsResult.getResultMsg() != null) {
                        UIUtil.singleButtonDialog(this.activity, R.string.dialog_payment_pwd, parseArsResult.getResultMsg(), false);
                        return;
                    }
                    UIUtil.singleButtonDialog(this.activity, R.string.dialog_payment_pwd, this.activity.getString(R.string.dialog_common_network_error_message), false);
                    break;
            }
            return;
        }
        UIUtil.singleButtonDialog(this.activity, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message, false);
    }

    @Override
    public void onFailure(String error) {
        String errorMsg = this.activity.getString(R.string.dialog_common_network_error_message);
        UIUtil.singleButtonDialog(
            this.activity,
            R.string.dialog_common_network_error_title,
            new StringBuilder().append(errorMsg)
            .append(StringDecoder.decodeWithOffset("", (char)52, (char)43, '\u0000'))
            .append(error)
            .append(StringDecoder.decode("&", (char)255, '\u0000'))
            .toString(),
            false
        );
    }
}
