package app.payment;

import app.text.StringDecoder;

import android.content.Intent;
import android.os.CountDownTimer;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.kyobobook.KyoboMultiplePayActivity;

import kr.co.dorrivio.smartpay.common.UIUtil;

public class KyoboPayCountdownTimer extends CountDownTimer {

    public final KyoboMultiplePayActivity activity;
    public KyoboPayCountdownTimer(KyoboMultiplePayActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.setRemainingTime(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        activity.setRemainingTime(0L);
        activity.progressBar.incrementProgressBy(-1);

        Intent intent = new Intent(StringDecoder.decode("", '\u0001', '\u00f1', '\u0003'));
        activity.sendBroadcast(intent);

        UIUtil.singleButtonDialog(
                activity,
                R.string.time_over,
                R.string.dialog_time_over_txt,
                new TimeOverClickListener(this),
                false);
    }
}
