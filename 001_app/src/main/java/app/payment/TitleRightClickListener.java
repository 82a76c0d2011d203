/*
 * Forwards clicks on the title's right-hand view to the activity's onTitleRightClicked handler.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.PaymentInfoAuthActivity2_;

public class TitleRightClickListener implements View.OnClickListener {

	public final PaymentInfoAuthActivity2_ activity;

	public TitleRightClickListener(PaymentInfoAuthActivity2_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onTitleRightClicked();
	}
}
