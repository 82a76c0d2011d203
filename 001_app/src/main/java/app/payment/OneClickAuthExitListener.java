/*
 * Exit dialog handler: stops V3 if enabled, dismisses the dialog, finishes the auth screen and
 * plays the slide transition.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentOneClickAuth;

/**
 * 원클릭결제 인증 페이지를 닫는 Listener
 */
public class OneClickAuthExitListener implements DialogInterface.OnClickListener {

	public final PaymentOneClickAuth auth;
	
	public OneClickAuthExitListener(PaymentOneClickAuth auth) {
		this.auth = auth;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {

		if(PaymentOneClickAuth.isV3Enabled(auth)) {
			// A null v3 is skipped, so closing still works when V3 was never created.
			if(auth.v3 != null) {
				auth.v3.stopV3();
			}
		}
		
		dialog.dismiss();
		auth.finish();
		auth.overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}

}
