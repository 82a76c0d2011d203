package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;

public class ExitAnimDialogListener implements DialogInterface.OnClickListener {

	public final ExitDialogHandler owner;

	public ExitAnimDialogListener(ExitDialogHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.activity.finish();
		owner.activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}

}
