/*
 * Finishes the held SamsungPayMstCardSelectionActivity on any dialog button, ignoring the dialog
 * and button arguments, just as FinishDialogListener does.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.samsungpay.SamsungPayMstCardSelectionActivity;

public class FinishOnClickListener4 implements DialogInterface.OnClickListener {

    public final SamsungPayMstCardSelectionActivity activity;

    public FinishOnClickListener4(SamsungPayMstCardSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        this.activity.finish();
    }
}
