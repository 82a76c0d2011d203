package app.payment;


import app.text.StringDecoder;
import android.os.Handler;
import android.view.View;

import com.brarelia.smartpay.activity.ChangePWByVerifiedCardActivity;

public class PasswordFocusListener implements View.OnFocusChangeListener {
    public final ChangePWByVerifiedCardActivity activity;

    public PasswordFocusListener(ChangePWByVerifiedCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            ChangePWByVerifiedCardActivity.getCardPwNextNextNext(activity)
                    .setText("");
            this.activity.hideAllSoftKeypad();
            if (this.activity.nFilter.isNFilterViewVisibility() == View.VISIBLE) {
                this.activity.nFilter.nFilterClose(View.GONE);
            }

            this.activity.nFilter.setFieldName(StringDecoder.transformInterned("", '\u009f', '\u0005'));
            this.activity.nFilter.setMaxLength(4);
            this.activity.nFilter
                    .setOnClickListener(new NFilterResultListener4(this));
            new Handler().postDelayed(new NFilterHideTask(this), 100);
        } else if (this.activity.nFilter.isNFilterViewVisibility() == View.VISIBLE) {
            this.activity.nFilter.nFilterClose(View.GONE);
        }
    }
}
