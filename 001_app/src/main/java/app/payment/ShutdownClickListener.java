/*
 * Dialog button handler that calls the static shutdown setter, dismisses the dialog, then finishes
 * the activity held by the ARS result callback.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.SHSmartPay;

public class ShutdownClickListener implements DialogInterface.OnClickListener {

	public final ArsResultCallback holder;
	
	public ShutdownClickListener(ArsResultCallback holder) {
		this.holder = holder;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		SHSmartPay.setShutdown();
		
		dialog.dismiss();
		this.holder.activity.finish();
	}

}
