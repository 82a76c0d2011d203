/*
 * Dialog button handler that closes the Bluetooth payment info screen with RESULT_OK, which
 * reaches the caller's onActivityResult.
 */
package app.payment;

import android.app.Activity;
import android.content.DialogInterface;

import com.brarelia.smartpay.activity.bluetooth.BluetoothPaymentInfoActivity;

public class ResultFinishClickListener implements DialogInterface.OnClickListener {
    public final BluetoothPaymentInfoActivity activity;

    public ResultFinishClickListener(BluetoothPaymentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The result is set before finish so it is delivered when the activity closes.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
