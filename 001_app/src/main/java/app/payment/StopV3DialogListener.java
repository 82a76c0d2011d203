package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;

public class StopV3DialogListener implements DialogInterface.OnClickListener {

	public final PayCardResponseCallback host;
	
	public StopV3DialogListener(PayCardResponseCallback host) {
		this.host = host;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		// stopV3() runs only when the isAppEsafer flag is true and the getSmartPay object exists;
		// otherwise the screen just closes.
		if(PaymentInfoAuthActivity.isAppEsafer(host.activity) && PaymentInfoAuthActivity.getSmartPay(host.activity) != null)
			PaymentInfoAuthActivity.getSmartPay(host.activity).stopV3();
					
		dialog.dismiss();
		host.activity.finish();

		host.activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);


	}
}
