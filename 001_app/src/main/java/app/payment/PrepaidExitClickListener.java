package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoPrepaidActivity;

public class PrepaidExitClickListener implements DialogInterface.OnClickListener {
    public final PrepaidActivityHolder owner;

    public PrepaidExitClickListener(PrepaidActivityHolder paramPrepaidActivityHolder) {
        this.owner = paramPrepaidActivityHolder;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        if ((PaymentInfoPrepaidActivity.access$200(this.owner.activity)) && (this.owner.activity.smartPay != null)) {
            this.owner.activity.smartPay.stopV3();
        }

        paramDialogInterface.dismiss();
        this.owner.activity.finish();
        this.owner.activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
