/*
 * Dialog button handler that closes the activity held by its RootCheckFailureRunnable owner,
 * whichever button was pressed.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;

public class DialogFinishListener implements DialogInterface.OnClickListener {

	public final RootCheckFailureRunnable owner;
	
	public DialogFinishListener(RootCheckFailureRunnable owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.finish();
		// Called right after finish() so the exit uses the right_in/right_out animations.
		owner.activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}

}
