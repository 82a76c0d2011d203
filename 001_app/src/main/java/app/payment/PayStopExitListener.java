package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity2;

/* ********************************************************
 * 
 *  PayStopExitListener  
 *
 * ********************************************************/

public class PayStopExitListener implements DialogInterface.OnClickListener {

	public final PaymentInfoAuthActivity2 activity;
	
	public PayStopExitListener(PaymentInfoAuthActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		
		// The SmartPay session is stopped only once payment has started, and only if getSmartPay
		// returns non-null; otherwise the button just closes.
		if ( PaymentInfoAuthActivity2.isPayStarted(activity) ) {
			if(PaymentInfoAuthActivity2.getSmartPay(activity) != null) PaymentInfoAuthActivity2.getSmartPay(activity).stopV3();
		}
		dialog.dismiss();
		activity.finish();
		// Called after finish() so the slide animation overrides the default exit transition.
		activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}
}
