/*
 * Closes the clicked dialog and then leaves the PaymentInfoAuthActivity2 screen with the right-in
 * and right-out animation.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity2;

public class PaymentAuthDialogClickListener implements DialogInterface.OnClickListener {
    public final PaymentInfoAuthActivity2 activity;

    public PaymentAuthDialogClickListener(PaymentInfoAuthActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // stopV3 is called only when isAppEsafer is true and getSmartPay returns a non-null
        // object.
        if(PaymentInfoAuthActivity2.isAppEsafer(activity) && PaymentInfoAuthActivity2.getSmartPay(activity) != null) {
            PaymentInfoAuthActivity2.getSmartPay(activity).stopV3();
        }

        activity.finish();
        // Calling this after finish applies the animation to closing the screen.
        activity.overridePendingTransition(R.anim.right_in,R.anim.right_out);
    }
}
