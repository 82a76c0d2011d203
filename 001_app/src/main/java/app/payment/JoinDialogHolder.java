package app.payment;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.SignInEnterPWAndSignByTmActivity;

import kr.co.dorrivio.smartpay.api.response.CompJoinResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.UIUtil;

/**
 * The sign-in screen's reply to CompJoin: on success the first device check (CertiManager) when it
 * hasn't run on this phone, else the completion notice (or, when the app takes recommenders' codes,
 * the offer of the event code dialog); otherwise the server's message.
 */
public class JoinDialogHolder implements APICaller.Callback {
    public final SignInEnterPWAndSignByTmActivity activity;

    public JoinDialogHolder(SignInEnterPWAndSignByTmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(int statusCode, String result) {
        CompJoinResponse response = CompJoinResponse.parseWithJSON(result, CompJoinResponse.class);
        if (response == null) {
            UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title,
                    R.string.dialog_common_network_error_message, false);
        } else if (response.getResultCode() != 0) {
            UIUtil.singleButtonDialog(activity, R.string.dialog_common_result_error_title, response.getResultMsg(), false);
        } else if (!activity.preferenceData.isFirstCheckDevices()) {
            // the first join on this phone runs the device check; its end (DevicesFinishHandler) shows the notice
            CertiManager cert = new CertiManager(activity);
            cert.startDeviceCheck();
            cert.setDevicesListener(new DevicesFinishHandler(this, response));
        } else if (SHSmartPay.isrcmcode != 0) {
            // the app takes recommenders' codes: add one (the event code dialog) or close for the usable cards
            UIUtil.doubleButtonDialog(activity, activity.getString(R.string.activity_title_001),
                    activity.getString(R.string.complete_signin_txt_first1), new FriendAddDialogListener(this, response),
                    R.string.btn_addcode, new PopupConfirmListener(this, response), R.string.btn_addclose, true, null, false);
        } else {
            UIUtil.singleButtonDialog(activity, R.string.activity_title_001, R.string.complete_signin_txt,
                    new ConfirmJoinDialogListener(this, response), false);
        }
    }

    @Override
    public void onFailure(String message) {
        UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title,
                R.string.dialog_common_network_error_message, false);
    }
}
