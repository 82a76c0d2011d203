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
        if(NewCertPassActivity.access$700(activity)) {
            if(NewCertPassActivity.access$800(activity) != null) {
                NewCertPassActivity.access$800(activity).stopV3();
            }
            activity.moveTaskToBack(true);
        }
        activity.finish();
        activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
