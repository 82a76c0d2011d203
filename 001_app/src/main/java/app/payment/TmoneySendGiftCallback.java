package app.payment;

import android.content.Intent;
import android.widget.Button;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.NewCertPassActivity;
import com.brarelia.smartpay.activity.tmoney.TmoneyPaymentProcessResultActivity;

import kr.co.dorrivio.smartpay.api.response.TmoneySendGiftCompResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.UIUtil;

/**
 * The certificate password screen's answer to its signed T-money gift (TmoneySendGiftCompWithCertificationRequest):
 * on success the T-money payment result screen, else the server's reason.
 */
public class TmoneySendGiftCallback implements APICaller.Callback {

    public final NewCertPassActivity activity;

    public TmoneySendGiftCallback(NewCertPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(int statusCode, String resultBody) {
        TmoneySendGiftCompResponse rsp = TmoneySendGiftCompResponse.parseWithJSON(resultBody, TmoneySendGiftCompResponse.class);
        Button btnNext = (Button) activity.findViewById(R.id.btn_next);
        if (rsp == null) {
            btnNext.setEnabled(true);
            UIUtil.singleButtonDialog(activity, R.string.dialog_pament_failed_msg, R.string.dialog_common_network_error_message, false);
            return;
        }
        if (rsp.getResultCode() == 0) {
            Intent intent = new Intent(activity, TmoneyPaymentProcessResultActivity.class);
            intent.putExtra("cardNick", rsp.getCardNick());
            intent.putExtra("cardNum", rsp.getCardNum());
            intent.putExtra("storeName", rsp.getStoreName());
            intent.putExtra("regDate", rsp.getRegDate());
            intent.putExtra("payAmount", rsp.getPayAmount());
            intent.putExtra("newPayAmount", rsp.getNewPayAmount());
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
            activity.finish();
            return;
        }
        btnNext.setEnabled(true);
        if (rsp.getResultCode() == 4001) {
            UIUtil.singleButtonDialog(activity, R.string.view_pay_info, rsp.getResultMsg(), new CertPassCloseListener(this), false);
        } else {
            UIUtil.singleButtonDialog(activity, R.string.dialog_pament_failed_msg,
                    rsp.getResultMsg() != null ? rsp.getResultMsg() : activity.getString(R.string.dialog_common_network_error_message), false);
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        L.e(activity.className, "T-money gift with certification: " + errorMessage);
        Button btnNext = (Button) activity.findViewById(R.id.btn_next);
        btnNext.setEnabled(true);
        UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message, false);
    }
}
