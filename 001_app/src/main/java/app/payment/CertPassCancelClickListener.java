/*
 * Cancel handler for the certificate password dialog: it stops the V3 helper when V3 is enabled
 * and a helper exists, then dismisses the dialog and finishes the host activity with a right-slide
 * transition.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.NewCertPassActivity;

public class CertPassCancelClickListener implements DialogInterface.OnClickListener {
    public final PayCardCertCallback host;

    public CertPassCancelClickListener(PayCardCertCallback host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            if (NewCertPassActivity.isV3Enabled(host.activity)) {
                if (NewCertPassActivity.getV3Helper(host.activity) != null) {
                    NewCertPassActivity.getV3Helper(host.activity).stopV3();
                }
            }

            dialog.dismiss();
            host.activity.finish();
            // Called after finish so this exit animation replaces the default one.
            host.activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
        } catch (Exception e) {
            throw e;
        }
    }
}
