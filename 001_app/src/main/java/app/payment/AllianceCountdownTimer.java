package app.payment;

import app.text.StringDecoder;

import android.content.Intent;
import android.os.CountDownTimer;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.alliance.AllianceMultiplePayActivity;

import kr.co.dorrivio.smartpay.common.UIUtil;

public class AllianceCountdownTimer extends CountDownTimer {
    public final AllianceMultiplePayActivity activity;

    public AllianceCountdownTimer(final AllianceMultiplePayActivity activity,
                                  final long millisInFuture, final long countDownInterval) {

        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    // 타이머가 완료되었을때
    @Override
    public void onFinish() {
        activity.setRemainingTime(0L);
        AllianceMultiplePayActivity.getProgressBar(activity).incrementProgressBy(-1);

        Intent ie = new Intent(StringDecoder.transformInterned("", '\u00b1', '\u0004'));
        activity.sendBroadcast(ie);

        UIUtil.singleButtonDialog(activity, R.string.time_over, R.string.dialog_time_over_txt,
                new BackPressDialogListener2(this), false);
    }

    // 타이머 동작
    @Override
    public void onTick(final long millisUntilFinished) {
        activity.setRemainingTime(millisUntilFinished);
    }
}
