package app.payment;

import app.text.StringDecoder;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.SignInEnterPWAndSignByTmActivity;

import kr.co.dorrivio.smartpay.api.APIResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.UIUtil;

public class PaymentPwdCallback implements APICaller.Callback {
    public final SignInEnterPWAndSignByTmActivity activity;

    public PaymentPwdCallback(SignInEnterPWAndSignByTmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(int code, String contents) {
        APIResponse response = APIResponse.parseWithJSON(contents, APIResponse.class);
        if (response != null) {
            if (response.getResultCode() == 0) {
                activity.preferenceData.setPaymentPwdLockState(StringDecoder.transform("1", 'b', '\u0003'));
                activity.preferenceData.commit();
                activity.setPreferencePaymentPwdLockState();

                UIUtil.singleButtonDialog(activity, R.string.register_card,
                        R.string.dialog_complete_change_payment_pwd, new NavigateListener(this), false);
            } else if (response.getResultCode() == 130) {
                UIUtil.singleButtonDialog(activity, R.string.dialog_change_pwd_title,
                        response.getResultMsg(), new CloseWithRightSlideListener(this), false);
            } else if (response.getResultMsg() != null) {
                UIUtil.singleButtonDialog(activity, R.string.dialog_change_pwd_title,
                        response.getResultMsg(), false);
            }
        } else {
            UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title,
                    R.string.dialog_common_network_error_message, false);
        }
    }

    @Override
    public void onFailure(String message) {
        String msg = activity.getString(R.string.dialog_common_network_error_message);
        UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title,
                msg + StringDecoder.transform("T", 'S', '\u0001') + message
                        + StringDecoder.transform("j", '\u009e', '\u0005'), false);
    }
}
