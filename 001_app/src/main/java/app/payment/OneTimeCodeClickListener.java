/*
 * Forwards a view click to the one-time-code payment activity's onShinHanPayOtcClicked handler.
 * The clicked view is ignored, and the activity is fixed at construction.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.PaymentOneTimeCodeForHomePlusActivity_;

public class OneTimeCodeClickListener implements View.OnClickListener {
    public final PaymentOneTimeCodeForHomePlusActivity_ activity;

    public OneTimeCodeClickListener(PaymentOneTimeCodeForHomePlusActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onShinHanPayOtcClicked();
    }
}
