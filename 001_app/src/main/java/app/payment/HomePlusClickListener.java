/*
 * View click handler that forwards every click to the one-time-code screen given at construction,
 * leaving that screen's onHomplusLineClicked to decide what happens.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.PaymentOneTimeCodeForHomePlusActivity_;

public class HomePlusClickListener implements View.OnClickListener {

    public final PaymentOneTimeCodeForHomePlusActivity_ homePlusScreen;

    public HomePlusClickListener(PaymentOneTimeCodeForHomePlusActivity_ homePlusScreen) {
        this.homePlusScreen = homePlusScreen;
    }

    @Override
    public void onClick(View v) {
        homePlusScreen.onHomplusLineClicked();
    }
}
