/*
 * On focus gain, resets the next field, hides soft keyboards, closes any open secure keypad,
 * configures it with a field name, a six-character limit and a result listener, then posts a task
 * 100 ms later.
 */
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
        // Losing focus does nothing here; the keypad is left as it is.
        if (hasFocus) {
            SignInEnterPWAndSignByTmActivity.getNextEdit(activity).setText("");
            activity.hideAllSoftInputKeyPad();

            if (SignInEnterPWAndSignByTmActivity.getNFilter(activity).isNFilterViewVisibility() == View.VISIBLE)
                SignInEnterPWAndSignByTmActivity.getNFilter(activity).nFilterClose(View.GONE);

            SignInEnterPWAndSignByTmActivity.getNFilter(activity).setFieldName(StringDecoder.transformInterned("", '\u00a6', '\0'));
            SignInEnterPWAndSignByTmActivity.getNFilter(activity).setMaxLength(6);
            SignInEnterPWAndSignByTmActivity.getNFilter(activity).setOnClickListener(new NFilterResultListener2(this));

            // Handler() binds to the calling thread's looper, which here is the thread delivering
            // focus events.
            new Handler().postDelayed(new NFilterViewRunnable5(this), 100L);
        }
    }
}
