/*
 * View click handler that ignores the clicked view and calls onTitleLeftClicked on the
 * PaymentPayCodeActivity_ it was built with.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.PaymentPayCodeActivity_;

public class PayCodeTitleClickListener implements View.OnClickListener {
	public final PaymentPayCodeActivity_ activity;
	
	public PayCodeTitleClickListener(PaymentPayCodeActivity_ activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onTitleLeftClicked();
	}

}
