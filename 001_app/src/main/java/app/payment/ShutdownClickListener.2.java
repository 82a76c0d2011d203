package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.SHSmartPay;

public class ShutdownClickListener implements DialogInterface.OnClickListener {

	public final ArsResultCallback activity;
	
	public ShutdownClickListener(ArsResultCallback owner) {
		activity = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int i) {
		SHSmartPay.setShutdown();
		dialog.dismiss();
		activity.activity.finish();		
	}
	
}
