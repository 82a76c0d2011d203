/*
 * Dialog button listener that keeps a RootCheckFailureRunnable reference but does nothing when any
 * button is clicked.
 */
package app.payment;

import android.content.DialogInterface;

public class ClickListener implements DialogInterface.OnClickListener {

	public final RootCheckFailureRunnable owner;

	public ClickListener(RootCheckFailureRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Clicking does nothing
	}
}
