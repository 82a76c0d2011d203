package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;

public class FinishActivityClickListener implements DialogInterface.OnClickListener {

	public final PaymentInfoAuthActivity holder;

	public FinishActivityClickListener(PaymentInfoAuthActivity holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (PaymentInfoAuthActivity.access$1000(holder) && PaymentInfoAuthActivity.access$1100(holder) != null) {
			PaymentInfoAuthActivity.access$1100(holder).stopV3();
		}
		dialog.dismiss();
		holder.finish();
		holder.overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}

}
