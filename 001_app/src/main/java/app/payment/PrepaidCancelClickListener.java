/*
 * Cancel handler for the prepaid dialog: dismisses it, sets result code 2801, then finishes the
 * screen with a slide animation.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoPrepaidActivity;

public class PrepaidCancelClickListener implements DialogInterface.OnClickListener  {

	public final PaymentInfoPrepaidActivity activity;
	
	public PrepaidCancelClickListener(PaymentInfoPrepaidActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
		// setResult must precede finish, since the result is delivered when the activity finishes.
		this.activity.setResult(2801);
		
		PaymentInfoPrepaidActivity activity = this.activity;
		
		activity.finish();
		activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}

}
