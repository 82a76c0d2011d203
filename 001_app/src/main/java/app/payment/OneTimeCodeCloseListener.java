/*
 * Close button handler for the enlarged one-time code screen: releases its close receiver,
 * finishes the screen and applies the slide-out animation.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentOneTimeCodeBigViewActivity;

public class OneTimeCodeCloseListener implements View.OnClickListener {

	public final PaymentOneTimeCodeBigViewActivity activity;
	
	public OneTimeCodeCloseListener(PaymentOneTimeCodeBigViewActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Done before finish, while the activity is still live.
		PaymentOneTimeCodeBigViewActivity.releaseCloseReceiver(this.activity);
		this.activity.finish();
		this.activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}

}
