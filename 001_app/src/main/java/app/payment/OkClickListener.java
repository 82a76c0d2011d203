package app.payment;

import android.content.DialogInterface;

public class OkClickListener implements DialogInterface.OnClickListener {

	public final PushRegisterCallback owner;

	public OkClickListener(PushRegisterCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int i) {
		dialog.dismiss();
	}

}
