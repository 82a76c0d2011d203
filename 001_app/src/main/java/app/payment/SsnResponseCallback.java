/*
 * Handles an API reply for the password-change screen by parsing the body and showing an error
 * dialog unless the result code is zero.
 */
package app.payment;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.ChangePasswordMainActivity;

import kr.co.dorrivio.smartpay.api.APIResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.UIUtil;

public class SsnResponseCallback implements APICaller.Callback {

    public final ChangePasswordMainActivity activity;

    public SsnResponseCallback(ChangePasswordMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(int requestId, String responseBody) {
        APIResponse response = APIResponse.parseWithJSON(responseBody, APIResponse.class);

        // A null parse result is treated as a network error and shown with a fixed dialog.
        if (response == null) {
            UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message, false);
            return;
        }

        switch (response.getResultCode()) {
            case 0 :
                break;
            default :
                // A non-zero code with no message shows nothing.
                if (response.getResultMsg() != null) {
                    UIUtil.singleButtonDialog(activity, R.string.dialog_error, response.getResultMsg(), false);
                }

                break;
        }
    }

    /**
     * Failures arrive in this empty method, so no dialog appears for them.
     */
    @Override
    public void onFailure(String errCode) {

    }
}
