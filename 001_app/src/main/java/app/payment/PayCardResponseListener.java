package app.payment;

import android.app.Activity;
import android.content.Intent;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentProcessResultActivity_;
import com.brarelia.smartpay.activity.SigninRegisterTouchOnActivity;

import app.text.StringDecoder;
import kr.co.dorrivio.smartpay.api.response.payCardWithTouchOnCardAuthResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.UIUtil;

/**
 * The TouchOn card's payment (payCardWithTouchOnCardAuth): done, the result screen opens and the TouchOn screen
 * closes; refused, the server's message, and the reader can be started again.
 */
public class PayCardResponseListener implements APICaller.Callback {
    public final SigninRegisterTouchOnActivity activity;

    public PayCardResponseListener(SigninRegisterTouchOnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(int statusCode, String body) {
        payCardWithTouchOnCardAuthResponse rsp = payCardWithTouchOnCardAuthResponse.parseWithJSON(body, payCardWithTouchOnCardAuthResponse.class);
        if (rsp == null) {
            UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title,
                    R.string.dialog_common_network_error_message, false);
        } else if (rsp.getResultCode() == 0) {
            Intent intent = new Intent(activity, PaymentProcessResultActivity_.class);
            intent.putExtra(StringDecoder.decode("", 'H', 'w', '\u0002'), rsp.getCardNick());
            intent.putExtra(StringDecoder.decode("", '\u00b2', '\u001b', '\u0001'), rsp.getCardNum());
            intent.putExtra(StringDecoder.decode("", 'Q', '\u000b', '\u0002'), rsp.getStoreName());
            intent.putExtra(StringDecoder.transformInterned("", '\u00a7', '\u0005'), rsp.getRegDate());
            intent.putExtra(StringDecoder.transformInterned("", '#', '\u0005'), rsp.getPayAmount());
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            String message = rsp.getResultMsg() != null ? rsp.getResultMsg()
                    : activity.getString(R.string.dialog_common_network_error_message);
            UIUtil.singleButtonDialog(activity, R.string.dialog_common_result_error_title, message, new ShowButtonClickListener(this), false);
        }
    }

    @Override
    public void onFailure(String message) {
        UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title,
                R.string.dialog_common_network_error_message, false);
    }
}
