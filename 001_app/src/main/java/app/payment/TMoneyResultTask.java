/*
 * Reports a T-money result through the owner's activity. It first hides the progress indicator. On
 * index 0 it shows a toast, opens the T-money service screen and finishes the current activity;
 * otherwise it shows a single-button error dialog whose message is the owner's name.
 */
package app.payment;

import android.content.Intent;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.TMoneyServiceActivity;

import kr.co.dorrivio.smartpay.common.UIUtil;

public class TMoneyResultTask implements Runnable {
    public final UiThreadRunnable owner;

    public TMoneyResultTask(UiThreadRunnable uiThreadRunnable) {
        this.owner = uiThreadRunnable;
    }

    @Override
    public void run() {

        owner.holder.activity.hideProgress();
        // Only index 0 takes the normal path; any other value, including a negative one, shows the
        // error dialog.
        if (owner.index == 0) {
            // 정상
            UIUtil.simpleToast(owner.holder.activity.getApplicationContext(), R.string.tmoney_toast_msg_05);
            Intent i = new Intent(owner.holder.activity, TMoneyServiceActivity.class);
            owner.holder.activity.startActivity(i);
            owner.holder.activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
            // The activity is finished after the next one starts, so back navigation does not
            // return to this screen.
            owner.holder.activity.finish();
        } else {
            // 오류
            UIUtil.singleButtonDialog(owner.holder.activity, R.string.tmoney_error_msg_01, owner.name, false);
        }
    }
}
