package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;

public class PrepaidDialogClickListener implements DialogInterface.OnClickListener {
	public final PrepaidCallback owner;

	public PrepaidDialogClickListener(PrepaidCallback callback) {
		owner = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed before the activity finishes, and then the exit animation is
		// overridden.
		dialog.dismiss();
		owner.activity.finish();
		owner.activity.overridePendingTransition(R.anim.right_in,
				R.anim.right_out);
	}
}
