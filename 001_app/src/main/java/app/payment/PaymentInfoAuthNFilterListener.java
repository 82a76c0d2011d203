/*
 * Passes each NFilter click result straight to nFilterResult on the PaymentInfoAuthActivity2
 * screen. Any exception thrown there reaches the caller unchanged, and the listener keeps no state
 * beyond that activity reference.
 */
package app.payment;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity2;

public class PaymentInfoAuthNFilterListener implements NFilterOnClickListener {

	public final PaymentInfoAuthActivity2 activity;

	public PaymentInfoAuthNFilterListener(PaymentInfoAuthActivity2 activity) {
		try {
			this.activity = activity;
		} catch (Exception e) {
			throw e;
		}
	}

	@Override
	public void onNFilterClick(NFilterTO nFilterTO) {
		try {
			activity.nFilterResult(nFilterTO);

		} catch (Exception e) {
			throw e;
		}
	}
}
