/*
 * Dialog click handler that dismisses the dialog and then finishes the activity held by the owning
 * callback, whichever button was pressed.
 */
package app.payment;

import android.content.DialogInterface;

public class FinishActivityListener4 implements DialogInterface.OnClickListener {

	public final ArsCardResultCallback activity;
	
	public FinishActivityListener4(ArsCardResultCallback owner) {
		activity = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int i) {
		dialog.dismiss();
		activity.activity.finish();		
	}
	
}
