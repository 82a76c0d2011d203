/*
 * Closes the dialog, then finishes the owner activity with its own exit animation.
 */
package app.payment;

import android.app.Activity;
import android.content.DialogInterface;

import com.brarelia.smartpay.R;

public class ExitAnimDialogListener implements DialogInterface.OnClickListener {

	public final Activity owner;

	public ExitAnimDialogListener(Activity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.finish();
		// Called after finish so that the right_in and right_out animations replace the default
		// closing transition.
		owner.overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}

}
