/*
 * Dialog button handler that only finishes the activity held by its PayCardCallback host, with no
 * dismiss call or custom transition.
 */
package app.payment;

import android.content.DialogInterface;

public class FinishOnClickListener implements DialogInterface.OnClickListener {
	
	public final PayCardCallback host;
	
	public FinishOnClickListener(PayCardCallback host){
		super();
		this.host = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		host.activity.finish();
	}

}
