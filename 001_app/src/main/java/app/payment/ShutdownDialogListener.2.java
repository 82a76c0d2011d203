package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.SHSmartPay;

public class ShutdownDialogListener implements DialogInterface.OnClickListener {

	public final ShutdownActivityHolder owner;

	public ShutdownDialogListener(ShutdownActivityHolder owner) {
		super();
		this.owner = owner;

		try {
		} catch (Exception e) {
			throw e;
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			SHSmartPay.setShutdown();

			dialog.dismiss();
			owner.activity.finish();
		} catch (Exception e) {
			throw e;
		}
	}
}
