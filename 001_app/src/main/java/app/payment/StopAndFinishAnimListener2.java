package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity2;

/**
 * Stops the V3 component when needed, then dismisses the dialog and finishes
 * the activity with a slide-out transition.
 */
public class StopAndFinishAnimListener2 implements DialogInterface.OnClickListener {

    public final PaymentHolderE holder;

    public StopAndFinishAnimListener2(PaymentHolderE holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        if (PaymentInfoAuthActivity2.access$200(holder.activity)) {
            if (PaymentInfoAuthActivity2.access$300(holder.activity) != null) {
                PaymentInfoAuthActivity2.access$300(holder.activity).stopV3();
            }
        }
        dialog.dismiss();
        holder.activity.finish();
        holder.activity.overridePendingTransition(R.anim.right_in,
                R.anim.right_out);
    }

}
