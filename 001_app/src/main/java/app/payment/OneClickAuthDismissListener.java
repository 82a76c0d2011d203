/*
 * Dialog button handler that stops the screen's V3 component when enabled, dismisses the dialog,
 * then finishes the screen with a slide animation.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentOneClickAuth;

public class OneClickAuthDismissListener implements DialogInterface.OnClickListener {

	public final PaymentOneClickAuth holder;
	
	public OneClickAuthDismissListener(PaymentOneClickAuth holder) {
		this.holder = holder;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	
		if(PaymentOneClickAuth.isV3Enabled(holder)) {
			if(holder.v3 != null) {
				holder.v3.stopV3();
			}
		}
		
		dialog.dismiss();
		
		holder.finish();
		// Called after finish so the slide animation applies to this exit.
		holder.overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}

}
