package payment;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.FromExternalAccessActivity;

import kr.co.dorrivio.smartpay.api.response.ReqAppInfoResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.MyPreferenceData;
import kr.co.dorrivio.smartpay.common.UIUtil;

/**
 * The app's information for a request from outside: the server's keys are stored (the request
 * cleared the old ones) and the payment password dialog opens.
 */
public class ReqAppInfoCallback implements APICaller.Callback {

    public final FromExternalAccessActivity activity;

    public ReqAppInfoCallback(FromExternalAccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(int statusCode, String body) {
        ReqAppInfoResponse response = ReqAppInfoResponse.parseWithJSON(body, ReqAppInfoResponse.class);
        if (response == null) {
            UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title,
                    R.string.dialog_common_network_error_message, new AppInfoErrorClickListener(activity), false);
            return;
        }
        if (response.getResultCode() != 0) {
            UIUtil.singleButtonDialog(activity, activity.getString(R.string.app_name), response.getResultMsg(),
                    new AppInfoErrorClickListener(activity), false);
            return;
        }
        SHSmartPay.nPublicKey = response.getPublicKey();
        MyPreferenceData preferenceData = new MyPreferenceData(activity);
        preferenceData.setKeyID(response.getAppKeyID());
        preferenceData.setKeyMod(response.getPubKeyMod());
        preferenceData.setKeyExp(response.getPubKeyExp());
        preferenceData.commit();
        activity.openPaymentPasswordDialog();
    }

    @Override
    public void onFailure(String reason) {
        UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title,
                R.string.dialog_common_network_error_message, new AppInfoErrorClickListener(activity), false);
    }
}
