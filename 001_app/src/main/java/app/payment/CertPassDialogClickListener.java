/*
 * Dialog button handler that ends a payment screen: it stops the V3 helper when one is active,
 * dismisses the dialog, then finishes the holder's activity.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.NewCertPassActivity;

public class CertPassDialogClickListener implements DialogInterface.OnClickListener {

	public final ChargePaymentCallback holder;

	public CertPassDialogClickListener(ChargePaymentCallback holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (NewCertPassActivity.isV3Enabled(holder.activity) && NewCertPassActivity.getV3Helper(holder.activity) != null) {
			NewCertPassActivity.getV3Helper(holder.activity).stopV3();
		}
		dialog.dismiss();
		holder.activity.finish();
		// Called after finish() so the closing screen slides out with these animations.
		holder.activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}

}
