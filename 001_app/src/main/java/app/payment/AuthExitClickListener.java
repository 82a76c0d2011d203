/*
 * Dialog button handler that closes a one-click authentication screen: when the owner reports v3
 * as enabled and holds a v3 component, it stops that component, then dismisses the dialog,
 * finishes the activity and plays the right-in/right-out transition.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentOneClickAuth;

public class AuthExitClickListener implements DialogInterface.OnClickListener {
    public final PaymentOneClickAuth owner;

    public AuthExitClickListener(PaymentOneClickAuth paramAuthActivityHolder) {
        this.owner = paramAuthActivityHolder;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        if ((PaymentOneClickAuth.isV3Enabled(this.owner)) && (this.owner.v3 != null))
            this.owner.v3.stopV3();
        paramDialogInterface.dismiss();
        this.owner.finish();
        // Called after finish() so this animation replaces the default exit transition.
        this.owner.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
