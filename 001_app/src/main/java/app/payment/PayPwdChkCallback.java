package app.payment;

import android.content.Intent;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.TMoneyManagerActivity;
import com.brarelia.smartpay.activity.TMoneyServiceActivity;

import kr.co.dorrivio.smartpay.api.response.GetPayPwdChkResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.UIUtil;

/**
 * 간편결제 : T-money 관리 화면의 결제 비밀번호 확인 응답. 확인되면 T-money 서비스 화면으로 간다.
 */
public class PayPwdChkCallback implements APICaller.Callback {
    public final TMoneyManagerActivity activity;

    public PayPwdChkCallback(TMoneyManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(int responseCode, String response) {
        GetPayPwdChkResponse res = GetPayPwdChkResponse.parseWithJSON(response, GetPayPwdChkResponse.class);

        if (res == null) {
            UIUtil.singleButtonDialog(activity, R.string.activity_title_032, R.string.dialog_common_network_error_message, false);
        } else if (res.getResultCode() != 0) {
            UIUtil.singleButtonDialog(activity, R.string.activity_title_032, res.getResultMsg(), false);
        } else {
            Intent intent = new Intent(activity, TMoneyServiceActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
        }
    }

    @Override
    public void onFailure(String message) {
        UIUtil.singleButtonDialog(activity, R.string.activity_title_032, R.string.dialog_common_network_error_message, false);
    }
}
