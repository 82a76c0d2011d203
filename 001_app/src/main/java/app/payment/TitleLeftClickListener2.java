/*
 * Forwards a click on the title bar's left view to onTitleLeftClicked of the
 * PaymentQRCodeActivity_ instance it holds, ignoring the clicked view.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.PaymentQRCodeActivity_;

public  class TitleLeftClickListener2
    implements View.OnClickListener {
    public final PaymentQRCodeActivity_ activity;
    
    public TitleLeftClickListener2(PaymentQRCodeActivity_ target) {
        this.activity = target;
    }
    
    @Override
    public void onClick(View view) {
        this.activity.onTitleLeftClicked();
    }
}
