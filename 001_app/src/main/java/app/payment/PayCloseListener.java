package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity2;

/* ********************************************************
 * 
 *  PayCloseListener  
 *
 * ********************************************************/

public class PayCloseListener implements DialogInterface.OnClickListener {

	public final PaymentInfoAuthActivity2 activity;
	
	public PayCloseListener(PaymentInfoAuthActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
		// The SmartPay session is stopped only if payment has started and getSmartPay returns
		// non-null; otherwise the screen just closes.
		if ( PaymentInfoAuthActivity2.isPayStarted(activity) ) {
			if(PaymentInfoAuthActivity2.getSmartPay(activity) != null) PaymentInfoAuthActivity2.getSmartPay(activity).stopV3();
		}
		activity.finish();
		// After finish() so this slide animation replaces the default exit transition.
		activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}
}
