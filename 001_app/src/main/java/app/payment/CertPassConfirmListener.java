/*
 * Handles a dialog button press by stopping the owner activity's V3 helper when V3 is enabled and
 * a helper exists. It then dismisses the dialog and closes that activity with the
 * right-in/right-out transition.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.NewCertPassActivity;

public class CertPassConfirmListener
        implements DialogInterface.OnClickListener {
    public final ChargePaymentCallback owner;

    public CertPassConfirmListener(ChargePaymentCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface view, int button) {
        // The null check keeps stopV3 from being called on a missing helper even when V3 is
        // enabled.
        if (NewCertPassActivity.isV3Enabled(this.owner.activity) && NewCertPassActivity.getV3Helper(this.owner.activity) != null) {
            NewCertPassActivity.getV3Helper(this.owner.activity).stopV3();
        }
        view.dismiss();
        this.owner.activity.finish();
        this.owner.activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
