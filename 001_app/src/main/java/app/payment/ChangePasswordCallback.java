package app.payment;


import app.text.StringDecoder;
import android.content.Intent;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.ChangePasswordMainActivity;
import com.brarelia.smartpay.activity.NewMainActivity;
import com.brarelia.smartpay.activity.SignInEnterPWAndSignByTmActivity;

import kr.co.dorrivio.smartpay.api.APIResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.UIUtil;

public class ChangePasswordCallback implements APICaller.Callback {
    public final ChangePasswordMainActivity activity;

    public ChangePasswordCallback(ChangePasswordMainActivity activity) {
        this.activity = activity;
    }

    public void onComplete(int statusCode, String strResult) {
        APIResponse response = APIResponse.parseWithJSON(strResult, APIResponse.class);
        Intent intent = new Intent();
        if (response != null) {
            switch (response.getResultCode()) {
                case 0:
                    if (this.activity.getIntent().getIntExtra(StringDecoder.decodeAlternate("", '\u0014', ')', '\u0002'), 0) == 116) {
                        this.activity.startCertFlow();
                    } else if (this.activity.getIntent().getIntExtra(StringDecoder.decodeAlternate("", '\u009a', '\u0090', '\0'), 0) == 117) {
                        ChangePasswordMainActivity.restartChangeFlow(this.activity);
                    } else if (this.activity.getIntent().getIntExtra(StringDecoder.decode("", 'l', '\u0001'), 0) == 112 || this.activity.getIntent().getIntExtra(StringDecoder.decodeAlternate("", '\u0096', '\u007f', '\u0002'), 0) == 114) {
                        intent.setClass(this.activity, SignInEnterPWAndSignByTmActivity.class);
                        intent.putExtra(StringDecoder.decodeAlternate("", '\u001e', '2', '\u0001'), this.activity.getIntent().getIntExtra(StringDecoder.decode("", ':', '\u0002'), 0));
                        intent.putExtra(StringDecoder.decode("", '\u0015', '\u0002'), ChangePasswordMainActivity.class.getSimpleName());
                        intent.putExtra(StringDecoder.decode("", '-', '\u0004'), NewMainActivity.class.getSimpleName());
                        this.activity.startActivity(intent);
                        this.activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
                        this.activity.finish();
                    } else if (this.activity.getIntent().getIntExtra(StringDecoder.decode("", '\u00ef', '\u0004'), 0) == 111) {
                        UIUtil.singleButtonDialog(this.activity, R.string.card_change_password, R.string.dialog_pwd_change_to_update, new DialogDismissListener2(this), false);
                    }
                    return;
                default:
                    if (response.getResultMsg() != null) {
                        UIUtil.singleButtonDialog(this.activity, R.string.dialog_error, response.getResultMsg(), false);
                        return;
                    }
                    return;
            }
        } else {
            UIUtil.singleButtonDialog(this.activity, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message, false);
        }
    }

    public void onFailure(String error) {
        if (error.indexOf(StringDecoder.decode("", 'v', '\0')) != -1) {
            this.activity.finish();
        }
    }
}
