package app.payment;

import android.content.Intent;
import android.widget.Button;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.NewCertPassActivity;
import com.brarelia.smartpay.activity.PaymentProcessResultActivity_;
import com.brarelia.smartpay.activity.tmoney.TmoneyPrepaidGiftActivity;

import kr.co.dorrivio.smartpay.api.response.TmoneySendGiftCompResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.UIUtil;
import app.text.StringDecoder;

/** The certificate password screen's answer to a T-money gift signed with the certificate. */
public class TmoneySendGiftCallback implements APICaller.Callback {

    public final NewCertPassActivity activity;

    public TmoneySendGiftCallback(NewCertPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(int statusCode, String resultBody) {
        TmoneySendGiftCompResponse rsp = TmoneySendGiftCompResponse.parseWithJSON(resultBody, TmoneySendGiftCompResponse.class);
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
                Intent intent = new Intent(activity, PaymentProcessResultActivity_.class);
                intent.putExtra(StringDecoder.transformInterned("", 'r', '\u0005'), rsp.getCardNick());
                intent.putExtra(StringDecoder.transformInterned("", 'q', '\u0004'), rsp.getCardNum());
                intent.putExtra(StringDecoder.transformInterned("", '\u00fb', '\u0005'), rsp.getStoreName());
                intent.putExtra(StringDecoder.decode("", '\u00ab', 'h', '\0'), rsp.getRegDate());
                intent.putExtra(StringDecoder.decode("", '+', 'A', '\u0002'), rsp.getPayAmount());
                intent.putExtra(StringDecoder.decode("", '\u00a0', '\u0012', '\0'), rsp.getNewPayAmount());
                intent.putExtra(StringDecoder.decode("", 'D', 'z', '\001'), rsp.getEngYcd());
                intent.putExtra(StringDecoder.transformInterned("", '\'', '\002'), rsp.getIsLocalType());
                intent.putExtra(StringDecoder.decode("", '\u0098', '\\', '\u0002'), TmoneyPrepaidGiftActivity.class.getSimpleName());
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
                activity.finish();
                break;
            case 4001:
                if (rsp.getResultMsg() != null) {
                    UIUtil.singleButtonDialog(activity, R.string.view_pay_info, rsp.getResultMsg(), new CertPassCloseListener(this), false);
                }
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
        L.e(activity.TAG2, errorMessage);
        ((Button) activity.findViewById(R.id.btn_next)).setEnabled(true);
        UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message, false);
    }
}
