package app.payment;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentQuickSignActivity;

import kr.co.dorrivio.smartpay.api.APIResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.UIUtil;

/**
 * The server's answer to the quick sign: done, the screen is submitted; refused (a wrong payment
 * password among it), the error dialog leads to the full payment screen.
 */
public class QuickSignResponseListener implements APICaller.Callback {

    public final PaymentQuickSignActivity activity;

    public QuickSignResponseListener(PaymentQuickSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(int statusCode, String responseData) {
        APIResponse response = APIResponse.parseWithJSON(responseData, APIResponse.class);
        if (response == null) {
            UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message, false);
        } else if (response.getResultCode() == 0) {
            activity.isSubmitted = true;
            UIUtil.singleButtonDialog(activity, R.string.payment_info, activity.getString(R.string.payment_quick_sign_done), false);
        } else {
            activity.showErrorDialog(response.getResultMsg());
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message, false);
    }
}
