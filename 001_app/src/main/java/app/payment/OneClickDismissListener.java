/*
 * Handles a dialog button press on the one-click auth screen by stopping v3 when allowed, then
 * dismissing the dialog and finishing the activity.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.PaymentOneClickAuth;

public class OneClickDismissListener implements DialogInterface.OnClickListener {

    public final PaymentOneClickAuth owner;


    public OneClickDismissListener(PaymentOneClickAuth owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // v3 is stopped only when isV3Enabled is true and v3 exists.
        if (PaymentOneClickAuth.isV3Enabled(owner) && owner.v3 != null) {
            owner.v3.stopV3();
        }
        dialog.dismiss();
        // No overridePendingTransition follows here, so the system's default exit animation
        // applies.
        owner.finish();
    }
}
