/*
 * Dialog click listener that, for any button, finishes the callback's activity with the
 * right_in/right_out animations.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;

public class FinishActivityListener implements DialogInterface.OnClickListener {
	public final PayCardCallback owner;

	public FinishActivityListener(PayCardCallback callback) {
		owner = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.finish();
		// Called right after finish() so that these animations apply to this activity's exit.
		owner.activity.overridePendingTransition(R.anim.right_in,
				R.anim.right_out);
	}
}
