/*
 * Passes each NFilter click result straight to nFilterResult on a PaymentInfoAuthActivity, not the
 * PaymentInfoAuthActivity2 screen. Any exception from that call reaches the caller unchanged, and
 * the listener holds only the activity reference.
 */
package app.payment;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;

public class PaymentInfoNFilterListener implements NFilterOnClickListener {

	public final PaymentInfoAuthActivity activity;

	public PaymentInfoNFilterListener(PaymentInfoAuthActivity activity) {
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
