/*
 * Click handler that ignores which view was clicked and forwards each click to onTitleLeftClicked
 * on the PaymentOneTimeCodeForHomePlusActivity_ given at construction.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.PaymentOneTimeCodeForHomePlusActivity_;

public class OneTimeCodeTitleClickListener implements View.OnClickListener {
	public final PaymentOneTimeCodeForHomePlusActivity_ activity;
	
	public OneTimeCodeTitleClickListener(	PaymentOneTimeCodeForHomePlusActivity_ activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onTitleLeftClicked();
	}

}
