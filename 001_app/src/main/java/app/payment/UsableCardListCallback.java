/*
 * Handles the reply to the usable-card-list API call for the sign-in card list activity.
 * onComplete parses the JSON into AddUseCardListResponse and branches on its result code, while
 * onFailure covers a call that did not complete. Both error paths show the same network error
 * dialog.
 */
package app.payment;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.SignInUsableCardListActivity;

import kr.co.dorrivio.smartpay.api.response.AddUseCardListResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.UIUtil;

public class UsableCardListCallback implements APICaller.Callback {

    public final SignInUsableCardListActivity activity;

    public UsableCardListCallback(SignInUsableCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(int status, String json) {
        try {
            AddUseCardListResponse response = AddUseCardListResponse.parseWithJSON(json, AddUseCardListResponse.class);
            if (response != null) {
                // On result code 0, the static setVcpMainCard is passed to requestSetVisaMainCard
                // when it is set; otherwise success shows nothing.
                if (response.getResultCode() == 0) {
                    if (SignInUsableCardListActivity.setVcpMainCard != null) {
                        this.activity.requestSetVisaMainCard(SignInUsableCardListActivity.setVcpMainCard);
                    }

                    return;
                }

                // A nonzero code with no message ends silently, with no dialog.
                if (response.getResultMsg() == null) {
                    return;
                }

                SignInUsableCardListActivity target = this.activity;
                UIUtil.singleButtonDialog(target, R.string.register_card, response.getResultMsg(), false);
                return;
            }
        } catch (Exception e) {
            throw e;
        }

        // The response could not be parsed
        try {
            // Reached only when parsing yields null, since every non-null branch above returns.
            SignInUsableCardListActivity target = this.activity;
            UIUtil.singleButtonDialog(target, R.string.dialog_common_network_error_title,
                    R.string.dialog_common_network_error_message, false);
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void onFailure(String message) {
        // The failure message is not shown; the user sees the generic network error text.
        UIUtil.singleButtonDialog(this.activity, R.string.dialog_common_network_error_title,
                R.string.dialog_common_network_error_message, false);
    }
}
