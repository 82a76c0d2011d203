/*
 * Dialog button handler for NewCertPassActivity that dismisses the dialog and finishes the
 * activity with a right-slide transition. When the activity reports V3 enabled, it first stops the
 * V3 helper, if present, and moves the task to the back.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.NewCertPassActivity;

public class CertPassDismissListener implements DialogInterface.OnClickListener {
    public final NewCertPassActivity activity;

    public CertPassDismissListener(NewCertPassActivity param) {
        activity = param;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        if(NewCertPassActivity.isV3Enabled(activity)) {
            if(NewCertPassActivity.getV3Helper(activity) != null) {
                NewCertPassActivity.getV3Helper(activity).stopV3();
            }
            activity.moveTaskToBack(true);
        }
        activity.finish();
        activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
