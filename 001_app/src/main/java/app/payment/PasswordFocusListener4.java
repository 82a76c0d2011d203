package app.payment;


import app.text.StringDecoder;
import android.os.Handler;
import android.view.View;

import com.brarelia.smartpay.activity.SignInEnterPWAndSignByTmActivity;

public class PasswordFocusListener4 implements View.OnFocusChangeListener {
    public final SignInEnterPWAndSignByTmActivity activity;

    public PasswordFocusListener4(SignInEnterPWAndSignByTmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (hasFocus) {
            SignInEnterPWAndSignByTmActivity.getPasswordEdit(activity).setText("");

            activity.hideAllSoftInputKeyPad();
            if (SignInEnterPWAndSignByTmActivity.getNFilter(activity).isNFilterViewVisibility() == View.VISIBLE) {
                SignInEnterPWAndSignByTmActivity.getNFilter(activity).nFilterClose(View.GONE);
            }
            SignInEnterPWAndSignByTmActivity.getNFilter(activity).setFieldName(StringDecoder.decode("", 'z', 'b', '\u0003'));// 필드명 저장
            SignInEnterPWAndSignByTmActivity.getNFilter(activity).setMaxLength(6);
            SignInEnterPWAndSignByTmActivity.getNFilter(activity).setOnClickListener(new NFilterResultListener3(this));
            new Handler().postDelayed(new ViewNFilterTask(this), 100);
        }
    }
}
