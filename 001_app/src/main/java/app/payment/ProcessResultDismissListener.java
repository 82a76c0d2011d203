/*
 * Dialog button handler that closes PaymentProcessResultActivity, whichever button index arrives.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.PaymentProcessResultActivity;

public class ProcessResultDismissListener implements DialogInterface.OnClickListener {

	public final PaymentProcessResultActivity activity;
	
	public ProcessResultDismissListener(PaymentProcessResultActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismissing before finish() keeps the dialog from outliving the activity window it
		// belongs to.
		dialog.dismiss();
		activity.finish();
	}

}
