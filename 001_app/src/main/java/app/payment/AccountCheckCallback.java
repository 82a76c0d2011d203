package app.payment;


import app.text.StringDecoder;
import android.content.Intent;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.SignInUsableCardListActivity;
import com.brarelia.smartpay.activity.VcpPaymentMethodSelectorActivity;
import com.brarelia.smartpay.activity.VcpUserAgreeActivity;
import com.brarelia.smartpay.vcp.VCPCSProcess;
import com.brarelia.smartpay.vcp.VCPCSService;

import kr.co.dorrivio.smartpay.api.response.GetAccountResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.UIUtil;

public class AccountCheckCallback implements APICaller.Callback {
    public final SignInUsableCardListActivity activity;

    public AccountCheckCallback(SignInUsableCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(int statusCode, String response) {
        try {
            GetAccountResponse response1 = GetAccountResponse.parseWithJSON(response, GetAccountResponse.class);
            if (response1 != null && response1.getResultCode() == 0) {
                SignInUsableCardListActivity.handleAccountResponse(activity, response1);
                VCPCSService.APDUstate = 0;
                VCPCSProcess.ATC = 0;
                String callerActivity = VcpUserAgreeActivity.class.getSimpleName();
                if (callerActivity.equals(activity.getIntent().getStringExtra(StringDecoder.decode("", '\u00dd', '\u00b8', '\u0001')))) {
                    Intent i = new Intent(activity, VcpPaymentMethodSelectorActivity.class);
                    activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
                    activity.startActivity(i);
                    activity.finish();
                } else {
                    activity.finish();
                    activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
                }
            } else if (response1 == null) {
                SignInUsableCardListActivity.getProgressHelper(activity).showProgressDialog(false);
                UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message, false);
            } else {
                SignInUsableCardListActivity.getProgressHelper(activity).showProgressDialog(false);
                UIUtil.singleButtonDialog(activity, StringDecoder.decode("", '\u009d', '\u00f7', '\u0001'), response1.getResultMsg(), false);
            }
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void onFailure(String reason) {
        try {
            SignInUsableCardListActivity.getProgressHelper(activity).showProgressDialog(false);
            String message = activity.getString(R.string.dialog_common_network_error_message) + StringDecoder.transformInterned("`", 'G', '\u0001') + reason + StringDecoder.transformInterned("", '\u00f3', '\0');
            UIUtil.singleButtonDialog(activity, R.string.dialog_common_result_error_title, message, false);
            activity.callAPIListSh();
        } catch (Exception e) {
            throw e;
        }
    }

}
