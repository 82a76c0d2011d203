package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;

public class FinishDialogListener7 implements DialogInterface.OnClickListener {

	public final ActivityHolder2 owner;

	public FinishDialogListener7(ActivityHolder2 owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.activity.finish();
		owner.activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}
}
