/*
 * Dialog click handler that dismisses the dialog, stores Outside.to_pwUnlock in the static
 * SHSmartPay.outside field, then starts the intro through FromExternalAccessActivity.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.FromExternalAccessActivity;
import com.brarelia.smartpay.renewal.def.Outside;

public class PwUnlockClickListener implements DialogInterface.OnClickListener {
    public final FromExternalAccessActivity activity;

    public PwUnlockClickListener(FromExternalAccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // Set before startIntro, so any read of SHSmartPay.outside during that call already sees
        // to_pwUnlock.
        SHSmartPay.outside = Outside.to_pwUnlock;
        FromExternalAccessActivity.startIntro(activity);
    }
}
