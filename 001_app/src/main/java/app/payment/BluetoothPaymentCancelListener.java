/*
 * Dialog button handler that cancels a Bluetooth payment. It stops the activity's SmartPay object
 * if there is one, cancels the dialog, then finishes the activity with a right-side exit
 * transition.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.bluetooth.BluetoothPaymentInfoActivity;

public class BluetoothPaymentCancelListener implements DialogInterface.OnClickListener {

    public final BluetoothPaymentInfoActivity activity;
    public BluetoothPaymentCancelListener(BluetoothPaymentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // When the getter returns null, stopV3 is skipped, but the dialog and the activity are
            // still closed.
            if (BluetoothPaymentInfoActivity.getSmartPay(activity) != null) {
                BluetoothPaymentInfoActivity.getSmartPay(activity).stopV3();
            }
            dialog.cancel();
            this.activity.finish();
            this.activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
        } catch (Exception e) {
            throw e;
        }
    }
}
