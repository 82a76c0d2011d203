package app.payment;

import android.content.Intent;
import android.widget.Button;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.NewCertPassActivity;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;
import com.brarelia.smartpay.activity.PaymentProcessResultActivity_;

import kr.co.dorrivio.smartpay.api.response.PayCardResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.UIUtil;

/**
 * The certificate password screen's answer to its signed card payment (PayCardWithCertificationRequest):
 * on success the payment result screen, else the server's reason.
 */
public class PayCardCertCallback implements APICaller.Callback {

    public final NewCertPassActivity activity;

    public PayCardCertCallback(NewCertPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(int statusCode, String resultBody) {
        PayCardResponse rsp = PayCardResponse.parseWithJSON(resultBody, PayCardResponse.class);
        Button btnNext = (Button) activity.findViewById(R.id.btn_next);
        if (rsp == null) {
            btnNext.setEnabled(true);
            UIUtil.singleButtonDialog(activity, R.string.dialog_pament_failed_msg, R.string.dialog_common_network_error_message, false);
            return;
        }
        if (rsp.getResultCode() != 0) {
            btnNext.setEnabled(true);
        }
        switch (rsp.getResultCode()) {
            case 0:
                L.p(activity.className, "pay card with certification: ok");
                Intent intent = new Intent(activity, PaymentProcessResultActivity_.class);
                intent.putExtra("cardNick", rsp.getCardNick());
                intent.putExtra("cardNum", rsp.getCardNum());
                intent.putExtra("storeName", rsp.getStoreName());
                intent.putExtra("regDate", rsp.getRegDate());
                intent.putExtra("payAmount", rsp.getPayAmount());
                intent.putExtra("newPayAmount", rsp.getNewPayAmount());
                intent.putExtra("isRefund", activity.isRefund);
                intent.putExtra("engYcd", rsp.getEngYcd());
                intent.putExtra("isLocalType", rsp.getIsLocalType());
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
                activity.finish();
                break;
            case 4001:
                UIUtil.singleButtonDialog(activity, R.string.view_pay_info, rsp.getResultMsg(), new CertPassCancelClickListener(this), false);
                break;
            case 4201:
                if (rsp.getErrCntToday() == 3 || rsp.getErrCnt() == 5) {
                    NewCertPassActivity.access$2100(activity, PaymentInfoAuthActivity.class.getSimpleName(), false);
                } else {
                    activity.errorProcess_4201(rsp.getResultMsg(), rsp.getErrCntToday(), rsp.getErrCnt());
                }
                break;
            case 7101:
                NewCertPassActivity.access$2200(activity, PaymentInfoAuthActivity.class.getSimpleName(), false);
                break;
            case 7102:
                activity.errorProcess_7102(PaymentInfoAuthActivity.class.getSimpleName(), false);
                break;
            default:
                UIUtil.singleButtonDialog(activity, R.string.dialog_pament_failed_msg,
                        rsp.getResultMsg() != null ? rsp.getResultMsg() : activity.getString(R.string.dialog_common_network_error_message), false);
                break;
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        L.e(activity.className, "pay card with certification: " + errorMessage);
        Button btnNext = (Button) activity.findViewById(R.id.btn_next);
        btnNext.setEnabled(true);
        UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message, false);
    }
}
