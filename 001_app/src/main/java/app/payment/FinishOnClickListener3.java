/*
 * Dialog button handler that closes the dialog and then finishes the activity held inside the
 * given MultiplePayApiCallback.
 */
package app.payment;

import android.content.DialogInterface;

public class FinishOnClickListener3 implements DialogInterface.OnClickListener {
	public final MultiplePayApiCallback activity;
	
	public FinishOnClickListener3(MultiplePayApiCallback activity) { 
		this.activity = activity; 
	}
	
	@Override
	public void onClick (DialogInterface dialog, int id) {
		dialog.dismiss();
		activity.activity.finish(); 
	}
}
