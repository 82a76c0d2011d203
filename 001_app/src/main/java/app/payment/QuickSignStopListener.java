/*
 * Dialog button handler that ends the quick-sign screen: it stops V3 on the activity's SHSmartPay,
 * then dismisses the dialog and finishes with the right_in/right_out transition.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.PaymentQuickSignActivity;

public class QuickSignStopListener implements DialogInterface.OnClickListener {
	
	public final PaymentQuickSignActivity activity;
	
	public QuickSignStopListener(PaymentQuickSignActivity activity){
		super();
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// With V3 unavailable or no pay object, stopV3 is skipped and the screen still closes.
		if(activity.isV3Available() && activity.getPay() != null){
			SHSmartPay pay = activity.getPay();
			pay.stopV3();
		}
		
		dialog.dismiss();
		activity.finish();
		activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}
}
