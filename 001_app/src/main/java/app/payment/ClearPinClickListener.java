package app.payment;


import app.text.StringDecoder;
import android.os.Handler;
import android.view.View;

import com.brarelia.smartpay.activity.ChangePWByVerifiedCardActivity;

/**
 * PIN 입력항목 초기화
 */
public class ClearPinClickListener implements View.OnClickListener {
    public final ChangePWByVerifiedCardActivity activity;

    public ClearPinClickListener(ChangePWByVerifiedCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cardPwNextNextNext.setText("");

        activity.hideAllSoftKeypad();

        if (activity.nFilter.isNFilterViewVisibility() == View.VISIBLE) {
            activity.nFilter.nFilterClose(View.GONE);
        }

        // nFilter 키패드 초기화
        activity.nFilter.setFieldName(StringDecoder.decodeWithKeyPair("", '\u00cf', '\u007f', '\u0001'));
        activity.nFilter.setMaxLength(4);

        activity.nFilter.setOnClickListener(new OpenSoftKeypadClickListener(this));

        final Handler handler = new Handler();
        handler.postDelayed(new NFilterCloseTask(this), 100);
    }
}
