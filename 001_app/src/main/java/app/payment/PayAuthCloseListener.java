package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;

/* ********************************************************
 * 
 *  PayAuthCloseListener
 *
 * ********************************************************/

public class PayAuthCloseListener implements DialogInterface.OnClickListener {

	public final PaymentInfoAuthActivity activity;

	public PayAuthCloseListener(PaymentInfoAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		// Dismissed before finish() so the dialog does not outlive its activity.
		dialog.dismiss();
		activity.finish();
		// Must follow finish() so this slide animation replaces the default exit transition.
		activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}
}
