package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity2;

/* ********************************************************
 * 
 *  PayStopListener  
 *
 * ********************************************************/

public class PayStopListener implements DialogInterface.OnClickListener {

	public final PaymentInfoAuthActivity2 activity;
	
	public PayStopListener(PaymentInfoAuthActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
		// A running payment is stopped before the screen closes; with no payment started, the
		// button only dismisses and finishes.
		if ( PaymentInfoAuthActivity2.isPayStarted(activity) ) {
			SHSmartPay smartPay = PaymentInfoAuthActivity2.getSmartPay(activity);
			// The null test guards stopV3(), since getSmartPay may return null.
			if(smartPay != null) PaymentInfoAuthActivity2.getSmartPay(activity).stopV3();
		}
		activity.finish();
		// Placed after finish() so the slide animation overrides the default one.
		activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}
}
