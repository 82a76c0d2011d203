/*
 * Forwards each NFilter click, together with its NFilterTO data, to the
 * BluetoothPaymentInfoActivity's nFilterResult method and adds no handling of its own.
 */
package app.payment;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.brarelia.smartpay.activity.bluetooth.BluetoothPaymentInfoActivity;

public class NFilterClickListener implements NFilterOnClickListener {

	public final BluetoothPaymentInfoActivity activity;
	
	public NFilterClickListener(BluetoothPaymentInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onNFilterClick(NFilterTO to) {
		activity.nFilterResult(to);
	}
}
