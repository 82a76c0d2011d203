package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;

/**
 * Stops the V3 component when needed, then dismisses the dialog and finishes
 * the activity with a slide-out transition.
 */
public class FinishAfterDismissListener2 implements DialogInterface.OnClickListener {

    public final PaymentInfoAuthActivity holder;

    public FinishAfterDismissListener2(PaymentInfoAuthActivity holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        if (PaymentInfoAuthActivity.isAppEsafer(holder)) {
            if (PaymentInfoAuthActivity.getSmartPay(holder) != null) {
                PaymentInfoAuthActivity.getSmartPay(holder).stopV3();
            }
        }
        dialog.dismiss();
        holder.finish();
        holder.overridePendingTransition(R.anim.right_in,
                R.anim.right_out);
    }

}
