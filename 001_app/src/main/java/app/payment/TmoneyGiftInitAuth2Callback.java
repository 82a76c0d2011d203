/*
 * Handles the reply to a Tmoney gift-init API call for the second payment-authentication screen. A
 * parsed reply with result code 0 stores its ECR transaction id on the activity. An unparsable
 * reply or a transport failure shows the network-error dialog, and other codes show the server
 * message when one is present.
 */
package app.payment;


import app.text.StringDecoder;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity2;

import kr.co.dorrivio.smartpay.api.response.TmoneySendGiftInitResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.UIUtil;

public class TmoneyGiftInitAuth2Callback implements APICaller.Callback {
    public final PaymentInfoAuthActivity2 activity;

    public TmoneyGiftInitAuth2Callback(PaymentInfoAuthActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(int result, String content) {
        TmoneySendGiftInitResponse response = TmoneySendGiftInitResponse.parseWithJSON(content, TmoneySendGiftInitResponse.class);
        // A null parse result is treated as a network error, whatever the result argument holds.
        if (response == null) {
            UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message, false);
            return;
        }
        if (response.getResultCode() == 0) {
            PaymentInfoAuthActivity2.setTranId(activity, response.getEcrTranId());
            return;
        }
        // A non-zero code with a null message shows nothing, leaving the screen unchanged.
        if (response.getResultMsg() != null) {
            UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title, response.getResultMsg(), false);
        }
    }

    @Override
    public void onFailure(String content) {
        String str = activity.getString(R.string.dialog_common_network_error_message);
        // The failure content is placed between two decoded strings and appended to the standard
        // network-error message.
        UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title, str + StringDecoder.decode("", '\u00dd', '\u00d6', '\001') + content + StringDecoder.transformInterned("", '\u00e7', '\004'), false);
    }
}
