/*
 * Dialog button handler that closes whichever of two screens it was built with. An outside-request
 * screen also clears the shared outside request; a payment-auth screen first stops its V3 helper
 * when one is active.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.FromExternalAccessActivity;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;

public class FinishActivityClickListener implements DialogInterface.OnClickListener {

	public final PaymentInfoAuthActivity holder;
	/** The outside request's screen: closing it also drops the request it was handed. */
	public final FromExternalAccessActivity activity;

	public FinishActivityClickListener(PaymentInfoAuthActivity holder) {
		this.holder = holder;
		this.activity = null;
	}

	public FinishActivityClickListener(FromExternalAccessActivity paramFromExternalAccessActivity) {
		this.holder = null;
		this.activity = paramFromExternalAccessActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Each constructor sets exactly one of the two fields, so a non-null activity means the
		// outside-request case, where holder is null.
		if (this.activity != null) {
			dialog.dismiss();
			this.activity.finish();
			SHSmartPay.outside = null;
			return;
		}
		if (PaymentInfoAuthActivity.isAppEsafer(holder) && PaymentInfoAuthActivity.getSmartPay(holder) != null) {
			PaymentInfoAuthActivity.getSmartPay(holder).stopV3();
		}
		dialog.dismiss();
		holder.finish();
		holder.overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}

}
