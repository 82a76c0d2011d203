package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;

/* ********************************************************
 * 
 *  PayStopFinishListener  
 *
 * ********************************************************/

public class PayStopFinishListener implements DialogInterface.OnClickListener {

	public final PaymentInfoAuthActivity activity;

	public PayStopFinishListener(PaymentInfoAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
		// The SmartPay session is stopped only if payment has started and an instance exists; a
		// started flag alone could still mean null.
		if ( PaymentInfoAuthActivity.isPayStarted(activity) ) {
			if(PaymentInfoAuthActivity.getSmartPay(activity) != null) PaymentInfoAuthActivity.getSmartPay(activity).stopV3();
		}
		activity.finish();
		// Follows finish() so this slide animation replaces the default exit transition.
		activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}
}
