/*
 * Dialog button handler that dismisses the dialog, then closes the Bluetooth payment-signing
 * screen through its closeScreen method.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.bluetooth.BluetoothPaySignActivity;

public class BluetoothSignCancelListener implements DialogInterface.OnClickListener {
    public final BluetoothPaySignActivity activity;

    public BluetoothSignCancelListener(BluetoothPaySignActivity bluetoothPaySignActivity) {
        this.activity = bluetoothPaySignActivity;
    }

    /**
     * The button index is ignored, so every button of the dialog has the same effect.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.activity.closeScreen();
    }
}
