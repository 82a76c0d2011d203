package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.SamsungPayPaymentInfoAuthActivity;

public class CloseAuthListener implements DialogInterface.OnClickListener {
    public final SamsungPayPaymentInfoAuthActivity activity;

    public CloseAuthListener(SamsungPayPaymentInfoAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // stopV3 runs before the activity finishes; the null check skips it only when the
        // application context is null.
        SHSmartPay shSmartPay = ((SHSmartPay) activity.getApplicationContext());
        if (shSmartPay != null) {
            shSmartPay.stopV3();
        }
        dialog.dismiss();
        activity.finish();
        activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
