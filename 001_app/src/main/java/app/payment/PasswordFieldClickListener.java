package app.payment;


import app.text.StringDecoder;
import android.os.Handler;
import android.view.View;

import com.brarelia.smartpay.activity.ChangePWByVerifiedCardActivity;

public class PasswordFieldClickListener implements View.OnClickListener {
    public final ChangePWByVerifiedCardActivity activity;

    public PasswordFieldClickListener(ChangePWByVerifiedCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cardPwNextNext.setText("");
        activity.hideAllSoftKeypad();

        if (activity.nFilter.isNFilterViewVisibility() == View.VISIBLE) {
            activity.nFilter.nFilterClose(View.GONE);
        }

        activity.nFilter.setFieldName(StringDecoder.decodeWithKey("", '\u0013', 'n', '\u0002'));
        activity.nFilter.setMaxLength(3);
        activity.nFilter.setOnClickListener(new NFilterClickHandler2(this));
        new Handler().postDelayed(new NFilterRefreshRunnable(this), 100);
    }
}
