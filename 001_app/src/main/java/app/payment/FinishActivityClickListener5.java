/*
 * Dialog button handler that finishes the given activity whichever button is pressed, leaving the
 * dialog itself untouched.
 */
package app.payment;

import android.app.Activity;
import android.content.DialogInterface;

public class FinishActivityClickListener5 implements DialogInterface.OnClickListener {
	public final Activity activity;

	public FinishActivityClickListener5(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
