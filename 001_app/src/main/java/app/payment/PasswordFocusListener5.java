package app.payment;


import app.text.StringDecoder;
import android.os.Handler;
import android.view.View;

import com.brarelia.smartpay.activity.SignInEnterPWAndSignByTmActivity;

public class PasswordFocusListener5 implements View.OnFocusChangeListener {
    public final SignInEnterPWAndSignByTmActivity activity;

    public PasswordFocusListener5(SignInEnterPWAndSignByTmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            SignInEnterPWAndSignByTmActivity.access$600(activity).setText("");
            activity.hideAllSoftInputKeyPad();

            if (SignInEnterPWAndSignByTmActivity.access$700(activity).isNFilterViewVisibility() == View.VISIBLE)
                SignInEnterPWAndSignByTmActivity.access$700(activity).nFilterClose(View.GONE);

            SignInEnterPWAndSignByTmActivity.access$700(activity).setFieldName(StringDecoder.transformInterned("", '\u00a6', '\0'));
            SignInEnterPWAndSignByTmActivity.access$700(activity).setMaxLength(6);
            SignInEnterPWAndSignByTmActivity.access$700(activity).setOnClickListener(new NFilterResultListener2(this));

            new Handler().postDelayed(new NFilterViewRunnable5(this), 100L);
        }
    }
}
