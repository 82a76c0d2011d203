package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;

public class ActivityOneExitListener implements DialogInterface.OnClickListener {
    public final PaymentInfoAuthActivity activity;

    public ActivityOneExitListener(PaymentInfoAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        if (PaymentInfoAuthActivity.access$1000(activity) && PaymentInfoAuthActivity.access$1100(activity) != null) {
            PaymentInfoAuthActivity.access$1100(activity).stopV3();
        }

        activity.finish();
        activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
