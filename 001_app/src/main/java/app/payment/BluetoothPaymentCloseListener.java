/*
 * Dialog button handler that dismisses the dialog and finishes the Bluetooth payment activity,
 * reporting RESULT_OK to the activity that started it.
 */
package app.payment;

import android.app.Activity;
import android.content.DialogInterface;

import com.brarelia.smartpay.activity.bluetooth.BluetoothPaymentInfoActivity;

public class BluetoothPaymentCloseListener implements DialogInterface.OnClickListener {

    public final BluetoothPaymentInfoActivity activity;

    public BluetoothPaymentCloseListener(BluetoothPaymentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The result has to be set before finish() so the caller receives RESULT_OK.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
