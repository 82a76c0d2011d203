/*
 * Closes the dialog and finishes the activity of its ChangePwCardListCallback owner; the pressed
 * button is not checked.
 */
package app.payment;

import android.content.DialogInterface;

public class FinishOnClickListener7 implements DialogInterface.OnClickListener {

	public final ChangePwCardListCallback owner;

	public FinishOnClickListener7(ChangePwCardListCallback owner) {
		this.owner = owner;
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.activity.finish();
	}
}
