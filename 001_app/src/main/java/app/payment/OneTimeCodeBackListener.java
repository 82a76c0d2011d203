/*
 * Dialog button handler that dismisses the dialog and then passes control to the back handling of
 * the PaymentOneTimeCodeForHomePlusActivity it reaches through the OneTimeCodeTimer it holds.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.PaymentOneTimeCodeForHomePlusActivity;

public class OneTimeCodeBackListener implements DialogInterface.OnClickListener {
	public final OneTimeCodeTimer timer;

	public OneTimeCodeBackListener(OneTimeCodeTimer timer) {
		super();
		this.timer = timer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		PaymentOneTimeCodeForHomePlusActivity activity = timer.activity;
		activity.onBackPressed();
	}

}
