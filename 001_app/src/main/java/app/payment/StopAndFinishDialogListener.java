package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;

public class StopAndFinishDialogListener implements DialogInterface.OnClickListener {
    public final PaymentInfoAuthActivity activity;

    public StopAndFinishDialogListener(PaymentInfoAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int option) {
        if (PaymentInfoAuthActivity.access$1000(activity) && PaymentInfoAuthActivity.access$1100(activity) != null) {
            PaymentInfoAuthActivity.access$1100(activity).stopV3();
        }
        dialog.dismiss();
        activity.finish();
        activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
