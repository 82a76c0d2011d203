/*
 * Reaches the TmoneyTaxiPayActivity through the TaxiPayUiThread holder's host and sets that
 * activity's taxi pay host to paused.
 */
package app.payment;

import com.brarelia.smartpay.activity.tmoney.TmoneyTaxiPayActivity;

public class TaxiPauseTask implements Runnable {

	public final TaxiPayUiThread holder;
	
	public TaxiPauseTask(TaxiPayUiThread holder) {
		this.holder = holder;
	}
	
	@Override
	public void run() {
		TmoneyTaxiPayActivity activity = this.holder.host.activity;
		TmoneyTaxiPayActivity.getTaxiPayHost(activity).setPause(true);
	}
}
