package app.payment;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnCancelListener {

	public final PushRegisterCallback owner;

	public CancelClickListener(PushRegisterCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
	}

}
