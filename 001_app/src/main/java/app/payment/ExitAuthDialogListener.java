/*
 * Handles the exit button in the auth screen's dialog: it stops v3 when that is enabled, then
 * closes the dialog and the activity with a slide animation.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentOneClickAuth;

public class ExitAuthDialogListener implements DialogInterface.OnClickListener {

	public final PaymentOneClickAuth activity;

	public ExitAuthDialogListener(PaymentOneClickAuth activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Both the flag and the null check must pass before stopV3 is called.
		if (PaymentOneClickAuth.isV3Enabled(activity)
				&& activity.v3 != null) {
			activity.v3.stopV3();
		}

		dialog.dismiss();
		activity.finish();
		// This must follow finish() so it replaces that activity's exit transition.
		activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}
}
