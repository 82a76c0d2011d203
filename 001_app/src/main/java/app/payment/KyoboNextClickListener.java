package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.kyobobook.KyoboMultiplePayActivity_;

public class KyoboNextClickListener implements View.OnClickListener {

    public final KyoboMultiplePayActivity_ activity;

    public KyoboNextClickListener(KyoboMultiplePayActivity_ activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.onTitleLeftClicked();
    }
}
