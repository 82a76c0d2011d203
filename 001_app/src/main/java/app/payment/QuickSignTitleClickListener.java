/*
 * Click listener that routes each click, whatever the view, to onTitleLeftClicked on the
 * PaymentQuickSignActivity_ passed to its constructor.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.PaymentQuickSignActivity_;

public class QuickSignTitleClickListener implements View.OnClickListener {

	public final PaymentQuickSignActivity_ activity;
	
	public QuickSignTitleClickListener(PaymentQuickSignActivity_ activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onTitleLeftClicked();
	}

}
