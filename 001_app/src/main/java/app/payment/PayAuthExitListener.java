package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity2;

/* ********************************************************
 * 
 *  PayAuthExitListener  
 *
 * ********************************************************/

public class PayAuthExitListener implements DialogInterface.OnClickListener {

	public final PaymentInfoAuthActivity2 activity;

	public PayAuthExitListener(PaymentInfoAuthActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		// Dismissed first so the dialog does not outlive the activity that owns it.
		dialog.dismiss();
		activity.finish();
		// Must come after finish() so this slide animation replaces the default exit transition.
		activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}
}
