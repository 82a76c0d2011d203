package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.PaymentInfoPrepaidActivity_;

public class PrepaidTitleRightClickListener implements View.OnClickListener {
    public final PaymentInfoPrepaidActivity_ activity;

    public PrepaidTitleRightClickListener(PaymentInfoPrepaidActivity_ paymentInfoPrepaidActivity_) {
        this.activity = paymentInfoPrepaidActivity_;
    }

    @Override
    public void onClick(View view) {
        this.activity.onTitleRightClicked();
    }
}
