package app.payment;

import android.content.DialogInterface;

/* ********************************************************
 * 
 *  DismissFinishListener4  
 *
 * ********************************************************/

public class DismissFinishListener4 implements DialogInterface.OnClickListener {

	public final PublicKeyCallback host;

	public DismissFinishListener4(PublicKeyCallback host) {
		this.host = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
		// Finishes the host's activity with no custom transition, unlike the payment close
		// listeners.
		host.activity.finish();
	}
}
