/*
 * Handles a dialog button on the payment result screen: it calls stopV3 on the app object,
 * dismisses the dialog, finishes the activity and sets the right-slide exit animation.
 * overridePendingTransition is called right after finish so the animation applies to this screen's
 * close.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentProcessResultActivity;

/*======================================================================================*
 *	[납부] ProcessResultDismissListener2
 *======================================================================================*/
public class ProcessResultDismissListener2 implements DialogInterface.OnClickListener {

	public final PaymentProcessResultActivity activity;

	public ProcessResultDismissListener2(final PaymentProcessResultActivity activity) {

        super();
		this.activity = activity;

	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {

		this.activity.smartPayApp.stopV3();

		dialog.dismiss();
		this.activity.finish();
		this.activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);

	}

}
