/*
 * Dialog button handler that dismisses the dialog and then finishes the FromExternalAccessActivity
 * it was built with, leaving shared state such as SHSmartPay.outside untouched.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.FromExternalAccessActivity;

public class DialogCloseFinishListener implements DialogInterface.OnClickListener {
    public final FromExternalAccessActivity activity;

    public DialogCloseFinishListener(FromExternalAccessActivity fromExternalAccessActivity) {
        this.activity = fromExternalAccessActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
