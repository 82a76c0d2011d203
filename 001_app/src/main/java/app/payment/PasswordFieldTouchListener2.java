package app.payment;


import app.text.StringDecoder;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.brarelia.smartpay.activity.SignInEnterPWAndSignByTmActivity;

public class PasswordFieldTouchListener2 implements View.OnTouchListener {
    public final SignInEnterPWAndSignByTmActivity activity;

    public PasswordFieldTouchListener2(SignInEnterPWAndSignByTmActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() != android.view.MotionEvent.ACTION_DOWN)
            return false;
        activity.security_reg_payment_pwd_et.setText("");

        activity.hideAllSoftInputKeyPad();
        if (activity.nFilter.isNFilterViewVisibility() == View.VISIBLE)
            activity.nFilter.nFilterClose(View.GONE);

        activity.nFilter.setFieldName(StringDecoder.transform("M[)TRIKSM/5", '\f', '\u0005'));
        activity.nFilter.setMaxLength(6);
        activity.nFilter.setOnClickListener(new NFilterResultListener7(this));
        new Handler().postDelayed(new NFilterViewRunnable(this), 100);

        return false;
    }
}
