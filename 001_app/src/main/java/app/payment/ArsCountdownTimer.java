package app.payment;

import app.text.StringDecoder;
import android.os.CountDownTimer;

import com.brarelia.smartpay.activity.ARSInfoActivity;

import kr.co.dorrivio.smartpay.common.UIUtil;

public class ArsCountdownTimer extends CountDownTimer {
    public final ARSInfoActivity activity;

    public ArsCountdownTimer(ARSInfoActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.activity.updateTimerDisplay(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        this.activity.updateTimerDisplay(0L);
        this.activity.timerProgress.incrementProgressBy(-1);
        
        UIUtil.singleButtonDialog(
            this.activity,
            StringDecoder.decode("", (char)';', (char)'\u0003'),
            StringDecoder.decode("", (char)'\u0085', (char)'\u0001'),
            new ArsFinishClickListener(this),
            false
        );
    }
}
