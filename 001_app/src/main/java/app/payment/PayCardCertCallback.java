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
import app.text.StringDecoder;

/** The certificate password screen's answer to a card payment signed with the certificate. */
public class PayCardCertCallback implements APICaller.Callback {

    public final NewCertPassActivity activity;

    public PayCardCertCallback(NewCertPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(int statusCode, String resultBody) {
        PayCardResponse rsp = PayCardResponse.parseWithJSON(resultBody, PayCardResponse.class);
        if (rsp == null) {
            ((Button) activity.findViewById(R.id.btn_next)).setEnabled(true);
            UIUtil.singleButtonDialog(activity, R.string.dialog_pament_failed_msg, R.string.dialog_common_network_error_message, false);
            return;
        }
        if (rsp.getResultCode() != 0) {
            ((Button) activity.findViewById(R.id.btn_next)).setEnabled(true);
        }
        switch (rsp.getResultCode()) {
            case 0:
                L.p(activity.TAG2, StringDecoder.transformInterned("", '\u0098', '\u0002'));
                Intent intent = new Intent(activity, PaymentProcessResultActivity_.class);
                intent.putExtra(StringDecoder.transformInterned("", 'r', '\u0005'), rsp.getCardNick());
                intent.putExtra(StringDecoder.transformInterned("", 'q', '\u0004'), rsp.getCardNum());
                intent.putExtra(StringDecoder.transformInterned("", '\u00fb', '\u0005'), rsp.getStoreName());
                intent.putExtra(StringDecoder.decode("", '\u00ab', 'h', '\0'), rsp.getRegDate());
                intent.putExtra(StringDecoder.decode("", '+', 'A', '\u0002'), rsp.getPayAmount());
                intent.putExtra(StringDecoder.decode("", '\u00a0', '\u0012', '\0'), rsp.getNewPayAmount());
                intent.putExtra(StringDecoder.decode("", 'C', 'F', '\0'), activity.isAppEsafer);
                intent.putExtra(StringDecoder.transformInterned("", '\026', '\003'), activity.isRefund);
                intent.putExtra(StringDecoder.decode("", 'Q', 'c', '\003'), 1);
                intent.putExtra(StringDecoder.decode("", 'D', 'z', '\001'), rsp.getEngYcd());
                intent.putExtra(StringDecoder.transformInterned("", '\'', '\002'), rsp.getIsLocalType());
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
                activity.finish();
                break;
            case 4001:
                if (rsp.getResultMsg() != null) {
                    UIUtil.singleButtonDialog(activity, R.string.view_pay_info, rsp.getResultMsg(), new CertPassCancelClickListener(this), false);
                }
                break;
            case 4201:
                activity.errorProcess_4201(rsp.getResultMsg(), rsp.getErrCntToday(), rsp.getErrCnt());
                break;
            case 7101:
                activity.eeGo(PaymentInfoAuthActivity.class.getSimpleName(), false);
                break;
            case 7102:
                activity.errorProcess_7102(PaymentInfoAuthActivity.class.getSimpleName(), false);
                break;
            default:
                if (rsp.getResultMsg() != null) {
                    UIUtil.singleButtonDialog(activity, R.string.dialog_pament_failed_msg, rsp.getResultMsg(), false);
                } else {
                    UIUtil.singleButtonDialog(activity, R.string.dialog_pament_failed_msg, activity.getString(R.string.dialog_common_network_error_message), false);
                }
                break;
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        L.e(activity.TAG2, StringDecoder.transformInterned("", '\b', '\004') + errorMessage);
        ((Button) activity.findViewById(R.id.btn_next)).setEnabled(true);
        UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message, false);
    }
}
