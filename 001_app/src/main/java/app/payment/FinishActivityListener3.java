/*
 * Dialog button handler that finishes the Samsung Pay card selection activity; only finish() is
 * called, and the dialog is not dismissed here.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.samsungpay.SamsungPayMstCardSelectionActivity;

public class FinishActivityListener3 implements DialogInterface.OnClickListener {
    public final SamsungPayMstCardSelectionActivity activity;

    public FinishActivityListener3(SamsungPayMstCardSelectionActivity samsungPayMstCardSelectionActivity) {
        this.activity = samsungPayMstCardSelectionActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.finish();
    }
}
