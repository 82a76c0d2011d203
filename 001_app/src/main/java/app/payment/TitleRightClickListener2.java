/*
 * Forwards a click on the title bar's right view to onTitleRightClicked of the
 * PaymentProcessResultActivity_ instance it holds, ignoring the clicked view.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.PaymentProcessResultActivity_;

public  class TitleRightClickListener2
    implements View.OnClickListener {
    public final PaymentProcessResultActivity_ activity;
    
    public TitleRightClickListener2(PaymentProcessResultActivity_ target) {
        this.activity = target;
    }
    
    @Override
    public void onClick(View view) {
        this.activity.onTitleRightClicked();
    }
}
