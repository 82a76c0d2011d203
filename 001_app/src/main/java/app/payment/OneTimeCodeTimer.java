package app.payment;

import android.content.Intent;
import android.os.CountDownTimer;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentOneTimeCodeForHomePlusActivity;

import kr.co.dorrivio.smartpay.common.UIUtil;

import app.text.StringDecoder;

public class OneTimeCodeTimer extends CountDownTimer {

	public final PaymentOneTimeCodeForHomePlusActivity activity;

    public OneTimeCodeTimer(final PaymentOneTimeCodeForHomePlusActivity activity, final long millisInFuture, final long countDownInterval) {

        super(millisInFuture, countDownInterval);
	    this.activity = activity;

    }

    @Override
    public void onTick(final long millisUntilFinished) {
    	this.activity.updateTimerDisplay(millisUntilFinished);
    }

    @Override
    public void onFinish() {

        // Timer is finished

		this.activity.updateTimerDisplay(0);
		this.activity.pbTimeLimitBar.incrementProgressBy(-1);

		final Intent intent = new Intent(StringDecoder.transformInterned("", '\u00ce', '\u0004'));
        this.activity.sendBroadcast(intent);

        UIUtil.singleButtonDialog(this.activity, R.string.time_over, R.string.dialog_time_over_txt,
                new OneTimeCodeBackListener(this), false);

    }

}
