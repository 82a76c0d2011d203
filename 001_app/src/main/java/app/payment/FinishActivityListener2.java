package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;

public class FinishActivityListener2 implements DialogInterface.OnClickListener {
	
	public final ChargePaymentCallback host;
	
	public FinishActivityListener2(ChargePaymentCallback host) {
		this.host = host;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		dialog.dismiss();
		// Called after finish() so the right_in/right_out animation replaces the default exit
		// transition.
		host.activity.finish();
		host.activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
			
	}

}
