/*
 * Forwards a click to the T-money result activity's onBackPressed, so the button behaves like the
 * back key; the activity reference is held for the listener's lifetime.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.tmoney.TmoneyPaymentProcessResultActivity;

public class BackPressClickListener3 implements View.OnClickListener {
    public final TmoneyPaymentProcessResultActivity activity;

    public BackPressClickListener3(TmoneyPaymentProcessResultActivity tmoneyPaymentProcessResultActivity) {
        this.activity = tmoneyPaymentProcessResultActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
