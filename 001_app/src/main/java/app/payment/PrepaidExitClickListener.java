/*
 * Dialog button handler that leaves the prepaid payment screen: when the activity reports
 * isAppEsafer and holds a smartPay component, it stops that component, then dismisses the dialog,
 * finishes the activity and plays the right-in/right-out exit animation.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoPrepaidActivity;

public class PrepaidExitClickListener implements DialogInterface.OnClickListener {
    public final PaymentInfoPrepaidActivity owner;

    public PrepaidExitClickListener(PaymentInfoPrepaidActivity paramPrepaidActivityHolder) {
        this.owner = paramPrepaidActivityHolder;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // The null check skips stopV3 when no smartPay component exists.
        if ((PaymentInfoPrepaidActivity.isAppEsafer(this.owner)) && (this.owner.smartPay != null)) {
            this.owner.smartPay.stopV3();
        }

        paramDialogInterface.dismiss();
        this.owner.finish();
        this.owner.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
