package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentOneClickAuth;

public class OneClickAuthDismissListener implements DialogInterface.OnClickListener {

	public final AuthActivityHolder holder;
	
	public OneClickAuthDismissListener(AuthActivityHolder holder) {
		this.holder = holder;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	
		if(PaymentOneClickAuth.access$900(holder.auth)) {
			if(holder.auth.v3Client != null) {
				holder.auth.v3Client.stopV3();
			}
		}
		
		dialog.dismiss();
		
		holder.auth.finish();
		holder.auth.overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}

}
