/*
 * Dialog click handler that dismisses the dialog and then finishes the FromExternalAccessActivity
 * held by its AppInfoCallback2 owner.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.FromExternalAccessActivity;

public class FinishOnClickListener5 implements DialogInterface.OnClickListener {
    public final AppInfoCallback2 owner;

    public FinishOnClickListener5(AppInfoCallback2 owner) {
        try {
            this.owner = owner;
        } catch (Exception ex) {
            throw ex;
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        FromExternalAccessActivity activity;
        try {
            dialogInterface.dismiss();
            // The activity is read from the owner when the click happens, not when this listener
            // is built; the surrounding try blocks only rethrow.
            activity = this.owner.activity;
        } catch (Exception ex) {
            throw ex;
        }
        try {
            activity.finish();
        } catch (Exception ex) {
            throw ex;
        }
    }
}
