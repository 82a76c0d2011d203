package app.payment;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.FromExternalAccessActivity;

import kr.co.dorrivio.smartpay.api.response.ReqAppInfoResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.UIUtil;

/**
 * The app's information for a request from outside: with the server's public key in hand the
 * payment password screen opens; an answer with an error or none at all closes the screen.
 */
public class AppInfoCallback2 implements APICaller.Callback {
    public final FromExternalAccessActivity activity;

    public AppInfoCallback2(FromExternalAccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(int code, String str) {
        ReqAppInfoResponse vo = ReqAppInfoResponse.parseWithJSON(str, ReqAppInfoResponse.class);
        if (vo == null) {
            UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title,
                    R.string.dialog_common_network_error_message, new OwnerFinishAfterDismissListener(this), false);
            return;
        }
        if (vo.getResultCode() != 0) {
            UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title,
                    vo.getResultMsg(), new FinishOnClickListener5(this), false);
            return;
        }
        SHSmartPay.nPublicKey = vo.getPublicKey();
        activity.openPaymentPasswordDialog();
    }

    @Override
    public void onFailure(String str) {
        activity.showNetworkErrorDialog();
    }
}
