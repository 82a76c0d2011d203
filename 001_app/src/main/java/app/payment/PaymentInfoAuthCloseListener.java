package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity2;

public class PaymentInfoAuthCloseListener implements DialogInterface.OnClickListener {

	public final PaymentInfoAuthHolder owner;

	public PaymentInfoAuthCloseListener(PaymentInfoAuthHolder owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {

		if (PaymentInfoAuthActivity2.isAuthActive(owner.activity)) {
			if (PaymentInfoAuthActivity2.getKeypad(owner.activity) != null) {
				PaymentInfoAuthActivity2.getKeypad(owner.activity).stopV3();
			}
		}

		dialog.dismiss();
		owner.activity.finish();
		owner.activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}
}
