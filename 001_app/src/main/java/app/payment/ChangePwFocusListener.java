package app.payment;


import app.text.StringDecoder;
import android.os.Handler;
import android.view.View;

import com.brarelia.smartpay.activity.ChangePWByVerifiedCardActivity;

public class ChangePwFocusListener implements View.OnFocusChangeListener {
    public final ChangePWByVerifiedCardActivity activity;

    public ChangePwFocusListener(ChangePWByVerifiedCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            ChangePWByVerifiedCardActivity.getCardPwNextNext(activity).setText("");
            activity.hideAllSoftKeypad();
            if (activity.nFilter.isNFilterViewVisibility() == View.VISIBLE)
                activity.nFilter.nFilterClose(View.GONE);

            activity.nFilter.setFieldName(StringDecoder.decode("", '\u00a3', '\\', '\u0003'));
            activity.nFilter.setMaxLength(3);
            activity.nFilter.setOnClickListener(new NFilterResultListener5(this));
            new Handler().postDelayed(new NFilterHideRunnable(this), 100L);
        } else {
            if (activity.nFilter.isNFilterViewVisibility() == View.VISIBLE) {
                activity.nFilter.nFilterClose(View.GONE);
            }
        }
    }
}
