/*
 * Handles the exit button in the prepaid screen's dialog: it stops smartPay when isAppEsafer
 * holds, then dismisses the dialog and finishes with a slide animation.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoPrepaidActivity;

public class ExitPrepaidDialogListener implements DialogInterface.OnClickListener {

	public final PaymentInfoPrepaidActivity owner;

	public ExitPrepaidDialogListener(PaymentInfoPrepaidActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// stopV3 runs only when both checks hold.
		if (PaymentInfoPrepaidActivity.isAppEsafer(owner)
				&& owner.smartPay != null) {
			owner.smartPay.stopV3();
		}

		dialog.dismiss();
		owner.finish();
		owner.overridePendingTransition(R.anim.right_in,
				R.anim.right_out);
	}
}
