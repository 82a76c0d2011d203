/*
 * Close button handler for the payment-auth screen. When isAppEsafer holds for the owner and it
 * has a SmartPay instance, stopV3 is called on that instance first. Then the dialog is dismissed
 * and the activity finishes with the right-slide animation.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity2;

public class PaymentInfoAuthCloseListener implements DialogInterface.OnClickListener {

	public final PaymentInfoAuthActivity2 owner;

	public PaymentInfoAuthCloseListener(PaymentInfoAuthActivity2 owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {

		if (PaymentInfoAuthActivity2.isAppEsafer(owner)) {
			if (PaymentInfoAuthActivity2.getSmartPay(owner) != null) {
				PaymentInfoAuthActivity2.getSmartPay(owner).stopV3();
			}
		}

		dialog.dismiss();
		owner.finish();
		owner.overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}
}
