/*
 * Dialog button handler that dismisses the dialog and finishes the FromExternalAccessActivity it
 * was built with.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.FromExternalAccessActivity;

public class FinishOnClickListener6 implements DialogInterface.OnClickListener {
    public final FromExternalAccessActivity activity;

    public FinishOnClickListener6(FromExternalAccessActivity fromExternalAccessActivity) {
        this.activity = fromExternalAccessActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog is dismissed before the activity finishes, and the button index is never
        // read, so every button ends the screen.
        dialogInterface.dismiss();
        this.activity.finish();
    }
}
