/*
 * Times the card-touch window on the register screen. Each tick stores the time left in the
 * activity. When time runs out, it stores zero, stops the card reader, empties the progress bar,
 * shows the reset button and shows a short toast.
 */
package app.payment;


import app.text.StringDecoder;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import com.brarelia.smartpay.activity.SigninRegisterTouchOnActivity;

public class TouchOnCountdownTimer extends CountDownTimer {
    public final SigninRegisterTouchOnActivity activity;

    public TouchOnCountdownTimer(SigninRegisterTouchOnActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        try {
            this.activity = activity;
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void onFinish() {
        // Zero is stored explicitly because the last tick need not reach zero and onFinish
        // receives no time value.
        SigninRegisterTouchOnActivity.setRemainingTime(activity, 0L);
        SigninRegisterTouchOnActivity.getCardReader(activity).Lib_stopRead();
        SigninRegisterTouchOnActivity.getProgressBar(activity).setProgress(0);
        SigninRegisterTouchOnActivity.getResetButton(activity).setVisibility(View.VISIBLE);
        Toast.makeText(activity, StringDecoder.transformInterned("", '`', '\0'), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTick(long timeUntilFinish) {
        // The value is in milliseconds and falls in steps of about countDownInterval. For example,
        // 30000 and 1000 give ticks near 30000, 29000 and so on.
        SigninRegisterTouchOnActivity.setRemainingTime(activity, timeUntilFinish);
    }
}
