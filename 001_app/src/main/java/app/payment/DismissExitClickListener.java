/*
 * Dismisses the dialog, finishes the activity and clears SHSmartPay.outside, the static that
 * PasswordChangeClickListener sets to Outside.to_pwChange before starting the intro.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.FromExternalAccessActivity;

public class DismissExitClickListener  implements DialogInterface.OnClickListener {
		public final FromExternalAccessActivity activity;
		public DismissExitClickListener(FromExternalAccessActivity activity){
			this.activity = activity;
		}
		@Override
		public void onClick(DialogInterface dialog, int which){
try {
	dialog.dismiss();
	activity.finish();
	SHSmartPay.outside = null;
}catch (Exception e){throw e;}

		}
	}
