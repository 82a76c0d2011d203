/*
 * Closes the certificate-password screen from a dialog button: it stops the V3 helper when needed,
 * dismisses the dialog, then finishes the screen with a right-side transition.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.NewCertPassActivity;

public class CertPassCancelListener implements DialogInterface.OnClickListener {
    public final PayCardResponseCallback2 activity;

    public CertPassCancelListener(PayCardResponseCallback2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The helper is stopped only when V3 is enabled and the helper exists, so a missing helper
        // skips the stop instead of failing.
        if (NewCertPassActivity.isV3Enabled(this.activity.activity) && NewCertPassActivity.getV3Helper(this.activity.activity) != null) {
            NewCertPassActivity.getV3Helper(this.activity.activity).stopV3();
        }
        dialog.dismiss();
        this.activity.activity.finish();
        this.activity.activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
