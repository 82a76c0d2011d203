package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;

public class FinishActivityClickListener implements DialogInterface.OnClickListener {

	public final AuthFlowHolder holder;

	public FinishActivityClickListener(AuthFlowHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (PaymentInfoAuthActivity.access$1000(holder.activity) && PaymentInfoAuthActivity.access$1100(holder.activity) != null) {
			PaymentInfoAuthActivity.access$1100(holder.activity).stopV3();
		}
		dialog.dismiss();
		holder.activity.finish();
		holder.activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}

}
