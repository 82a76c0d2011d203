package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;

public class PaymentInfoFinishListener implements DialogInterface.OnClickListener {

	public final PaymentHolderC owner;

	public PaymentInfoFinishListener(PaymentHolderC owner) {
		super();

		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			dialog.dismiss();
			owner.activity.finish();
			owner.activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
		} catch (Exception e) {
			throw e;
		}
	}
}
