/*
 * Routes a click on the title bar's right button to the info-auth screen's handler, holding a
 * reference to that screen for the listener's lifetime.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.PaymentInfoAuthActivity_;

/**
 * 1. 타이틀바 우측버튼 클릭
 *
 */
public class InfoAuthTitleRightClickListener implements View.OnClickListener {

    public final PaymentInfoAuthActivity_ activity;

    public InfoAuthTitleRightClickListener(PaymentInfoAuthActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onTitleRightClicked();
    }

}
