/*
 * Runnable that, each time it runs, calls the static accessSuperNFilterShowKeypad on
 * PaymentQuickSignActivity_, passing the activity it was built with.
 */
package app.payment;

import com.brarelia.smartpay.activity.PaymentQuickSignActivity_;

public class QuickSignRunnable implements Runnable {

	public final PaymentQuickSignActivity_ activity;
	
	public QuickSignRunnable(PaymentQuickSignActivity_ activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		PaymentQuickSignActivity_.accessSuperNFilterShowKeypad(activity);
	}

}
