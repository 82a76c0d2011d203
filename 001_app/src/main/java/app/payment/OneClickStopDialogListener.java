package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentOneClickAuth;

public class OneClickStopDialogListener implements DialogInterface.OnClickListener {

    public  final PayCardCallback owner;

    public OneClickStopDialogListener(PayCardCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Stops v3 only if isV3Enabled passes for owner.activity and v3 is non-null, so a missing v3 is
        // skipped.
        if (PaymentOneClickAuth.isV3Enabled(owner.activity) && owner.activity.v3 != null) {
            owner.activity.v3.stopV3();
        }
        dialog.dismiss();
        owner.activity.finish();
        // Exit uses the right_in/right_out animation pair.
        owner.activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
