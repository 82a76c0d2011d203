/*
 * Handles the reply to the usable card list request for the sign-in card list screen. A parsed
 * reply with result code 0 either reports an empty list through dialogNoCardList or hands the
 * reply to setCardList. A nonzero code shows the server's message when one is present. A null
 * parse result and a transport failure both show the generic network error dialog.
 */
package app.payment;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.SignInUsableCardListActivity;

import kr.co.dorrivio.smartpay.api.response.ListBrareLia2Response;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.UIUtil;

public class UsableCardListCallback2 implements APICaller.Callback {
    public final SignInUsableCardListActivity activity;

    public UsableCardListCallback2(SignInUsableCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(int responseCode, String result) {
        final ListBrareLia2Response response = ListBrareLia2Response.parseWithJSON(result, ListBrareLia2Response.class);
        // A null parse result is handled in the else branch with the same dialog that onFailure
        // shows.
        if (response != null) {
            if (response.getResultCode() == 0) {
                if (response.getCardList().size() == 0) {
                    activity.dialogNoCardList();
                } else {
                    SignInUsableCardListActivity.setCardList(activity, response);
                }
            } else if (response.getResultMsg() != null) {
                UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title,
                        response.getResultMsg(), false);
            }
        } else {
            UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title,
                    R.string.dialog_common_network_error_message, false);
        }
    }

    @Override
    public void onFailure(String jsonResult) {
        UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title,
                R.string.dialog_common_network_error_message, false);
    }
}
