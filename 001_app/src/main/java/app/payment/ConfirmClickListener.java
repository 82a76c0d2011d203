/*
 * Forwards a view click to the one-click auth screen's confirm handler, so the screen itself holds
 * the confirm logic.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.PaymentOneClickAuth_;

public class ConfirmClickListener implements View.OnClickListener {

	public final PaymentOneClickAuth_ authActivity;
	
	public ConfirmClickListener(PaymentOneClickAuth_ authActivity) {
		super();
		this.authActivity = authActivity;
	}
	
	@Override
	public void onClick(View v) {
		
		this.authActivity.onConfirmClicked();
	}

}
