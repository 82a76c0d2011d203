/*
 * Switches the prepaid screen's payment choice to the card option: it logs a decoded message, then
 * selects the card and deselects the account, but only if the card is not already selected.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.PaymentInfoPrepaidActivity;

import kr.co.dorrivio.smartpay.common.L;
import app.text.StringDecoder;

public class PrepaidToggleClickListener implements View.OnClickListener {

	public final PaymentInfoPrepaidActivity activity;

	public PrepaidToggleClickListener(PaymentInfoPrepaidActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		L.e(StringDecoder
				.decode("", '?', (char) 171, (char) 3));
		if (!PaymentInfoPrepaidActivity.getCardOption(activity).isSelected()) {
			// The account is deselected first, so the two options are never both selected after
			// this runs. A tap while the card is already chosen changes nothing.
			PaymentInfoPrepaidActivity.getAccountOption(activity).setSelected(false);
			PaymentInfoPrepaidActivity.getCardOption(activity).setSelected(true);
		}
	}
}
