package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.PaymentInfoAuthActivity2;

/**
 * Stops the V3 component when needed, then dismisses the dialog and finishes
 * the activity.
 */
public class StopAndFinishListener implements DialogInterface.OnClickListener {

    public final PaymentHolderA holder;

    public StopAndFinishListener(PaymentHolderA holder) {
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
    }

}
