/*
 * Adapter that takes click results from the nFilter library and passes each NFilterTO unchanged to
 * nFilterResult on the PaymentQuickSignActivity given at construction.
 */
package app.payment;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.brarelia.smartpay.activity.PaymentQuickSignActivity;

public class QuickSignNFilterListener implements NFilterOnClickListener {
	
	public final PaymentQuickSignActivity activity;
	
	public QuickSignNFilterListener(PaymentQuickSignActivity activity){
		super();
		
		this.activity = activity;
	}

	@Override
	public void onNFilterClick(NFilterTO to) {
		activity.nFilterResult(to);
	}
}
