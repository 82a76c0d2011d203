package app.payment;

import android.app.Activity;

import com.brarelia.smartpay.R;

import kr.co.dorrivio.smartpay.api.response.ListBrareLiaResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.UIUtil;
import kr.co.dorrivio.smartpay.model.Card;

/**
 * The user's cards from the server (GetListBrareLia): the first card that can pay is handed to the
 * screen that asked (as the Kyobo screen picks its card); with none the screen says so.
 */
public class PayCardListCallback implements APICaller.Callback {

    /** What a screen does with the card. */
    public interface PayCardReceiver {
        void onPayCard(Card card);
    }

    public final Activity activity;
    public final PayCardReceiver receiver;

    public PayCardListCallback(Activity activity, PayCardReceiver receiver) {
        this.activity = activity;
        this.receiver = receiver;
    }

    @Override
    public void onComplete(int code, String body) {
        ListBrareLiaResponse response = ListBrareLiaResponse.parseWithJSON(body, ListBrareLiaResponse.class);
        if (response == null) {
            UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message, false);
        } else if (response.getResultCode() != 0) {
            UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title, String.valueOf(response.getResultMsg()), false);
        } else {
            if (response.getCardList() != null) {
                for (Card card : response.getCardList()) {
                    if (card.getChkCreC() != 2) {
                        receiver.onPayCard(card);
                        return;
                    }
                }
            }
            UIUtil.singleButtonDialog(activity, R.string.view_pay_info, activity.getString(R.string.payment_info_auth_no_card), false);
        }
    }

    @Override
    public void onFailure(String message) {
        UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message, false);
    }
}
