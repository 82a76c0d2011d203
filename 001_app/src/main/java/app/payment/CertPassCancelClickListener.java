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
            if (NewCertPassActivity.access$700(host.activity)) {
                if (NewCertPassActivity.access$800(host.activity) != null) {
                    NewCertPassActivity.access$800(host.activity).stopV3();
                }
            }

            dialog.dismiss();
            host.activity.finish();
            host.activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
        } catch (Exception e) {
            throw e;
        }
    }
}
