/*
 * Click handler that passes a left title-bar button tap to the Kyobo multi-pay activity's
 * onTitleLeftClicked; the clicked view is ignored.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.kyobobook.KyoboMultiplePayActivity_;

public class KyoboTitleLeftClickListener implements View.OnClickListener {
    public final KyoboMultiplePayActivity_ activity;

    public KyoboTitleLeftClickListener(KyoboMultiplePayActivity_ kyoboMultiplePayActivity_) {
        this.activity = kyoboMultiplePayActivity_;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.onTitleLeftClicked();
    }
}
