/*
 * Dialog click listener that, for any button, dismisses the dialog, then finishes the prepaid
 * payment activity using the right_in/right_out transition animations.
 */
package app.payment;

import com.brarelia.smartpay.activity.PaymentInfoPrepaidActivity;
import android.content.DialogInterface;

import com.brarelia.smartpay.R;

public class PrepaidDialogClickListener implements DialogInterface.OnClickListener {
	public final PaymentInfoPrepaidActivity owner;

	public PrepaidDialogClickListener(PaymentInfoPrepaidActivity callback) {
		owner = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.finish();
		// Comes after finish() so the closing transition uses these animations.
		owner.overridePendingTransition(R.anim.right_in,
				R.anim.right_out);
	}
}
