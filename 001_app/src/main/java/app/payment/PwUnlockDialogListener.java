/*
 * Dialog button handler that dismisses the dialog and sets the shared SHSmartPay.outside value to
 * password unlock. It then starts the intro through the activity.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.FromExternalAccessActivity;
import com.brarelia.smartpay.renewal.def.Outside;

public class PwUnlockDialogListener implements DialogInterface.OnClickListener {
    public final FromExternalAccessActivity activity;

    public PwUnlockDialogListener(FromExternalAccessActivity fromExternalAccessActivity) {
        this.activity = fromExternalAccessActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        SHSmartPay.outside = Outside.to_pwUnlock;
        // The outside value is already set when startIntro runs.
        FromExternalAccessActivity.startIntro(this.activity);
    }
}
