package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.bluetooth.BluetoothPaySignActivity;

public class BluetoothSignConfirmListener implements DialogInterface.OnClickListener
{
    public final BluetoothPaySignActivity activity;

    public BluetoothSignConfirmListener(BluetoothPaySignActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The control app intent is launched first, and the screen is closed after
        // it.
        this.activity.launchControlAppIntent();
        this.activity.closeScreen();
    }
}
