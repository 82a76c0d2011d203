/*
 * Dialog button handler that dismisses the dialog and then closes the Bluetooth payment info
 * screen with RESULT_OK.
 */
package app.payment;

import com.brarelia.smartpay.activity.bluetooth.BluetoothPaymentInfoActivity;
import android.app.Activity;
import android.content.DialogInterface;

public class ResultFinishListener implements DialogInterface.OnClickListener {
	public final BluetoothPaymentInfoActivity owner;
	
	public ResultFinishListener(BluetoothPaymentInfoActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The result must be set before finish() so the starting activity receives RESULT_OK.
		owner.setResult(Activity.RESULT_OK);
		owner.finish();
	}
}
