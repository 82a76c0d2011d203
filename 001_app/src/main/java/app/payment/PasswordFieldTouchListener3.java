package app.payment;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brarelia.smartpay.activity.NewCertPassActivity;
import app.text.StringDecoder;

public class PasswordFieldTouchListener3 implements View.OnTouchListener {
    public final NewCertPassActivity activity;

    public PasswordFieldTouchListener3(NewCertPassActivity newCertPassActivity) {
        this.activity = newCertPassActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() != 0) {
            return false;
        }
        NewCertPassActivity.getPasswordField(this.activity).setText("");
        if (NewCertPassActivity.getInputMethodManager(this.activity).isActive()) {
            InputMethodManager manager = NewCertPassActivity.getInputMethodManager(this.activity);
            manager.hideSoftInputFromWindow(NewCertPassActivity.getPasswordField(this.activity).getWindowToken(), 0);
        }
        if (this.activity.nFilter.isNFilterViewVisibility() == 0) {
            this.activity.nFilter.nFilterClose(8);
        }
        this.activity.nFilter.setFieldName(StringDecoder.transformInterned("", '\u00df', '\u0004'));
        this.activity.nFilter.setOnClickListener(new NFilterForwarder(this));
        new Handler().postDelayed(new HideKeyboardRunnable(this), 100);
        return false;
    }
}
