package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;

public class AuthDialogClickListener2 implements DialogInterface.OnClickListener{
	
public final PaymentInfoAuthActivity activity;
	
	public AuthDialogClickListener2(PaymentInfoAuthActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		dialog.dismiss();
		// stopV3() runs only when the isAppEsafer flag is true and the getSmartPay object exists.
		if(PaymentInfoAuthActivity.isAppEsafer(activity) && PaymentInfoAuthActivity.getSmartPay(activity) != null)
			PaymentInfoAuthActivity.getSmartPay(activity).stopV3();
		activity.finish();
	
		// Must follow finish() so this animation replaces the default transition.
		activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);

		
	}
}
