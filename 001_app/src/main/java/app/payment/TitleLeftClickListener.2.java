package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.kyobobook.KyoboMultiplePayActivity_;

public class TitleLeftClickListener implements View.OnClickListener {

    public final KyoboMultiplePayActivity_ activity;

    public TitleLeftClickListener(KyoboMultiplePayActivity_ activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.onTitleLeftClicked();
    }
}
