package app.payment;

import app.text.StringDecoder;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;
import com.brarelia.smartpay.activity.alliance.AllianceMultiplePayActivity;

import kr.co.dorrivio.smartpay.api.response.GetOtcSpayResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.UIUtil;

public class AllianceMultiplePayResponseCallback implements APICaller.Callback {

    public final AllianceMultiplePayActivity activity;

    public AllianceMultiplePayResponseCallback(final AllianceMultiplePayActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onComplete(final int statusCode, final String responseData) {
        final GetOtcSpayResponse getOtcSpayResponse = GetOtcSpayResponse.parseWithJSON(responseData,
                GetOtcSpayResponse.class);

        if (getOtcSpayResponse != null) {
            if (getOtcSpayResponse.getResultCode() == 0) {
                AllianceMultiplePayActivity.showOtcCode(activity, getOtcSpayResponse);

            } else {

                // hide progress dialog
                AllianceMultiplePayActivity.getApiCaller(activity).showProgressDialog(false);

                if (getOtcSpayResponse.getResultCode() == 7101) {
                    AllianceMultiplePayActivity.errorProcess_7101(activity,
                            AllianceMultiplePayActivity.class.getSimpleName(), false);
                }
                else if (getOtcSpayResponse.getResultCode() == 7102) {
                    activity.errorProcess_7102(AllianceMultiplePayActivity.class.getSimpleName(),
                            false);
                }
                // 결제 비밀번호 에러
                else if (getOtcSpayResponse.getResultCode() == 4201) {

                    if (getOtcSpayResponse.getErrCntToday() == 3
                            || getOtcSpayResponse.getErrCnt() == 5) {
                        AllianceMultiplePayActivity.showPasswordLocked(activity,
                                PaymentInfoAuthActivity.class.getSimpleName(), false);

                    }
                    // 에러는 났지만 비밀번호 오류 횟수 3, 5회는 아닌경우
                    else {

                        final String errMsg =
                                activity.getString(R.string.dialog_pwd_error_msg1,
                                        getOtcSpayResponse.getResultMsg(),
                                        getOtcSpayResponse.getErrCntToday(),
                                        getOtcSpayResponse.getErrCnt());

                        UIUtil.singleButtonDialog(activity, R.string.dialog_payment_pwd, errMsg,
                                new DialogDismissOnClickListener(this), false);
                    }

                }// 이외 에러의 경우
                else if (getOtcSpayResponse.getResultMsg() != null) {

                    String errorMessage = getOtcSpayResponse.getResultMsg();

                    if (errorMessage.contains(
                            StringDecoder.transformInterned("", '\u00fb', '\u0002'))) {
                        errorMessage =
                                StringDecoder.transformInterned("", '\u00d0', '\u0003')
                                        + getOtcSpayResponse.getResultCode()
                                        + StringDecoder.transformInterned("", '\u00e5', '\u0002');

                    }

                    UIUtil.singleButtonDialog(activity, R.string.dialog_err_payment_pwd,
                            errorMessage, false);
                }
            }
        } else {
            AllianceMultiplePayActivity.getApiCaller(activity).showProgressDialog(false);
            UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title,
                    R.string.dialog_common_network_error_message, false);
        }
    }

    @Override
    public void onFailure(final String errorMessage) {
        // hide progress dialog
        AllianceMultiplePayActivity.getApiCaller(activity).showProgressDialog(false);

        // show Message
        final String newMsg =
                activity.getString(R.string.dialog_common_network_error_message)
                        + StringDecoder.decode("", '6', '\u00cf', '\u0002') + errorMessage
                        + StringDecoder.transformInterned("", '^', '\u0005');

        UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title, newMsg,
                false);
    }
}
