/*
 * Dialog click handler that closes the dialog and then finishes a screen: either the payment
 * screen given directly, or the activity held by a CardListCallback. The constructor used decides
 * which one of the two fields is set.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity2;

public class DismissFinishListener implements DialogInterface.OnClickListener {

	public final CardListCallback host;
	/** The second payment screen: stops V3 where it runs and slides the screen out. */
	public final PaymentInfoAuthActivity2 activity;

	public DismissFinishListener(CardListCallback outer) {
		this.host = outer;
		this.activity = null;
	}

	public DismissFinishListener(PaymentInfoAuthActivity2 activity) {
		this.host = null;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (activity != null) {
			if (PaymentInfoAuthActivity2.isAppEsafer(activity) && PaymentInfoAuthActivity2.getSmartPay(activity) != null) {
				PaymentInfoAuthActivity2.getSmartPay(activity).stopV3();
			}
			activity.finish();
			activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
			return;
		}
		// Only the CardListCallback constructor leads here, so host is non-null.
		host.activity.finish();
	}
}
