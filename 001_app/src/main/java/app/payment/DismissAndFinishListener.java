/*
 * Dialog button handler that dismisses the dialog and then finishes the holding activity, whatever
 * button was pressed, since which is ignored.
 */
package app.payment;

import android.app.Activity;

import android.content.DialogInterface;

public class DismissAndFinishListener implements DialogInterface.OnClickListener {
	
	public final Activity holder;
	
	public DismissAndFinishListener(Activity holder) {
		super();
		this.holder = holder;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		holder.finish();
	}

}
