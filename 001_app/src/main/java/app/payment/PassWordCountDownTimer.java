/*
 * Drives the password-creation time limit: each tick passes the remaining milliseconds to the
 * activity, and on expiry the time is set to zero, the progress bar steps back by one and a
 * single-button dialog is shown.
 */
package app.payment;

import android.os.CountDownTimer;

import com.brarelia.smartpay.activity.PaymentCreatePassWordActivity;

import kr.co.dorrivio.smartpay.common.UIUtil;

import app.text.StringDecoder;

public class PassWordCountDownTimer extends CountDownTimer {

    /**
     * l is the total duration and l1 the tick interval, both in milliseconds, as CountDownTimer
     * expects.
     */
    public PassWordCountDownTimer(PaymentCreatePassWordActivity activity, long l, long l1)
    {
        super(l, l1);
        this.activity = activity;
    }

    @Override
    public void onFinish()
    {
        activity.updateTimeLimit(0L);
        activity.timeProgressBar.incrementProgressBy(-1);
        UIUtil.singleButtonDialog(activity, StringDecoder.transformInterned("", '4', '\003'), StringDecoder.decode("", '2', '\u00ed', '\001'), new DismissFinishListener2(this), false);
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        activity.updateTimeLimit(millisUntilFinished);
    }

    public final PaymentCreatePassWordActivity activity;
}
