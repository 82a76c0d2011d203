/*
 * Dialog button handler: dismisses the dialog, finishes the owning payment-auth activity and plays
 * the right-slide exit animation.
 */
package app.payment;

import com.brarelia.smartpay.activity.PaymentInfoAuthActivity2;
import android.content.DialogInterface;

import com.brarelia.smartpay.R;

public class FinishDialogListener7 implements DialogInterface.OnClickListener {

	public final PaymentInfoAuthActivity2 owner;

	public FinishDialogListener7(PaymentInfoAuthActivity2 owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.finish();
		// Comes right after finish() so these animations replace the default exit transition.
		owner.overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}
}
