package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity2;

/**
 * Stops the V3 component when needed, then dismisses the dialog and finishes
 * the activity with a slide-out transition.
 */
public class StopAndFinishAnimListener2 implements DialogInterface.OnClickListener {

    public final PaymentInfoAuthActivity2 holder;

    public StopAndFinishAnimListener2(PaymentInfoAuthActivity2 holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        if (PaymentInfoAuthActivity2.isAppEsafer(holder)) {
            if (PaymentInfoAuthActivity2.getSmartPay(holder) != null) {
                PaymentInfoAuthActivity2.getSmartPay(holder).stopV3();
            }
        }
        dialog.dismiss();
        holder.finish();
        holder.overridePendingTransition(R.anim.right_in,
                R.anim.right_out);
    }

}
