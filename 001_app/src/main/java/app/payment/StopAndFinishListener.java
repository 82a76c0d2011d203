package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.PaymentInfoAuthActivity2;

/**
 * Stops the V3 component when needed, then dismisses the dialog and finishes
 * the activity.
 */
public class StopAndFinishListener implements DialogInterface.OnClickListener {

    public final PaymentInfoAuthActivity2 holder;

    public StopAndFinishListener(PaymentInfoAuthActivity2 holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        if (PaymentInfoAuthActivity2.access$200(holder)) {
            if (PaymentInfoAuthActivity2.access$300(holder) != null) {
                PaymentInfoAuthActivity2.access$300(holder).stopV3();
            }
        }
        dialog.dismiss();
        holder.finish();
    }

}
