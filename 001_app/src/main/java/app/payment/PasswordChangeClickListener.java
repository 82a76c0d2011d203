/*
 * Dismisses the dialog, records Outside.to_pwChange in the static SHSmartPay.outside, then starts
 * the intro from the activity; DismissExitClickListener resets that static to null.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.FromExternalAccessActivity;
import com.brarelia.smartpay.renewal.def.Outside;

public class PasswordChangeClickListener implements DialogInterface.OnClickListener {
		public final FromExternalAccessActivity activity;
		public PasswordChangeClickListener(FromExternalAccessActivity activity){
			this.activity = activity;
		}
		@Override
		public void onClick(DialogInterface dialog, int which){
try {
	dialog.dismiss();
	// Assigned before startIntro so the value is already set when that call runs.
	SHSmartPay.outside = Outside.to_pwChange;
	FromExternalAccessActivity.startIntro(activity);
}catch (Exception e){throw e;}

		}
	}
