/*
 * Handles the reply to a Tmoney gift-init API call for the first payment-authentication screen. A
 * parsed reply with result code 0 stores its ECR transaction id on the activity. An unparsable
 * reply or a transport failure shows the network-error dialog, and other codes show the server
 * message when one is present.
 */
package app.payment;

import app.text.StringDecoder;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;

import kr.co.dorrivio.smartpay.api.response.TmoneySendGiftInitResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.UIUtil;

public class TmoneyGiftInitCallback implements APICaller.Callback {
    public final PaymentInfoAuthActivity activity;

    public TmoneyGiftInitCallback(PaymentInfoAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(int code, String content) {
        TmoneySendGiftInitResponse resp = TmoneySendGiftInitResponse.parseWithJSON(content, TmoneySendGiftInitResponse.class);
        // A null parse result is treated as a network error, whatever the code argument holds.
        if (resp == null) {
            UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message, false);
            return;
        }
        if (resp.getResultCode() == 0) {
            PaymentInfoAuthActivity.setTranId(activity, resp.getEcrTranId());
            return;
        }
        // A non-zero code with a null message shows nothing, leaving the screen unchanged.
        if (resp.getResultMsg() != null) {
            UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title, resp.getResultMsg(), false);
        }
    }

    @Override
    public void onFailure(String content) {
        String str = activity.getString(R.string.dialog_common_network_error_message);
        // The failure content is placed between two decoded strings and appended to the standard
        // network-error message.
        UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title, str + StringDecoder.transformInterned("", '\u00a3', '\001') + content + StringDecoder.decode("", '\u00b8', 'Y', '\0'), false);
    }
}
