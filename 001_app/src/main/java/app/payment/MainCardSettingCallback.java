/*
 * Handles the server reply to a main-card setting request from the usable card list screen. A
 * result code of 0 counts as success. On success it either shows a confirmation dialog or, when
 * the activity's vcpAccountRequired flag is set, clears that flag and requests a VCP account
 * instead. Other result codes show the server's message, and a transport failure shows a generic
 * network error dialog.
 */
package app.payment;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.SignInUsableCardListActivity;

import kr.co.dorrivio.smartpay.api.APIResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.UIUtil;

public class MainCardSettingCallback implements APICaller.Callback {
    public final SignInUsableCardListActivity activity;

    public MainCardSettingCallback(SignInUsableCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(int responseCode, String result) {
        APIResponse response = APIResponse.parseWithJSON(result, APIResponse.class);
        if (response.getResultCode() == 0) {
            if (!activity.vcpAccountRequired) {
                UIUtil.customDialog(activity, R.string.dialog_card_edit_set_maincard, activity.getString(R.string.nfc_primary_card_setting), new VcpDialogClickListener(this), null, false);
            } else {
                // Clearing the flag before the request means that a later successful reply takes
                // the confirmation path instead of requesting again.
                activity.vcpAccountRequired = false;
                activity.requestVCPAccount();
            }
        } else {
            final String errorMessage = response.getResultMsg();
            UIUtil.customDialog(activity, R.string.dialog_card_edit_set_maincard, errorMessage, new DismissOnlyListener(this), null, false);
        }
    }

    @Override
    public void onFailure(String jsonResult) {
        UIUtil.singleButtonDialog(activity, R.string.dialog_common_result_error_title,
                R.string.dialog_common_network_error_message, false);
    }
}
