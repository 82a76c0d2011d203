package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.NewCertPassActivity;

public class CertPassDialogClickListener implements DialogInterface.OnClickListener {

	public final ChargePaymentCallback holder;

	public CertPassDialogClickListener(ChargePaymentCallback holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (NewCertPassActivity.access$700(holder.activity) && NewCertPassActivity.access$800(holder.activity) != null) {
			NewCertPassActivity.access$800(holder.activity).stopV3();
		}
		dialog.dismiss();
		holder.activity.finish();
		holder.activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}

}
