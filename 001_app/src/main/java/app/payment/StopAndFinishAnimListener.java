package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;

/**
 * Stops the V3 component when needed, then dismisses the dialog and finishes
 * the activity with a slide-out transition.
 */
public class StopAndFinishAnimListener implements DialogInterface.OnClickListener {

    public final ActivityHolder2 holder;

    public StopAndFinishAnimListener(ActivityHolder2 holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        if (PaymentInfoAuthActivity.access$1000(holder.activity)) {
            if (PaymentInfoAuthActivity.access$1100(holder.activity) != null) {
                PaymentInfoAuthActivity.access$1100(holder.activity).stopV3();
            }
        }
        dialog.dismiss();
        holder.activity.finish();
        holder.activity.overridePendingTransition(R.anim.right_in,
                R.anim.right_out);
    }

}
