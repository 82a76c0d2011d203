package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoPrepaidActivity;

public class ExitPrepaidDialogListener implements DialogInterface.OnClickListener {

	public final PrepaidOwner owner;

	public ExitPrepaidDialogListener(PrepaidOwner owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (PaymentInfoPrepaidActivity.isSmartPayActive(owner.activity)
				&& owner.activity.smartPay != null) {
			owner.activity.smartPay.stopV3();
		}

		dialog.dismiss();
		owner.activity.finish();
		owner.activity.overridePendingTransition(R.anim.right_in,
				R.anim.right_out);
	}
}
